/*
 * Exposes the DataStore's data as a consent-state flow debounced by 100 ms. A burst of writes
 * therefore emits only the last value after 100 ms without change.
 */
package com.ralnenix.ogkit.tracking.api.consent;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class TrackingConsentLocalDataSource {

    public final Flow trackingConsentState;
    public final DataStore dataStore;

    public TrackingConsentLocalDataSource(final DataStore dataStore) {
        this.dataStore = dataStore;
        trackingConsentState = FlowKt.debounce(dataStore.getData(), 100L);
    }
}
