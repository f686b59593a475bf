/*
 * Wraps a DataStore of installation data and exposes its data flow, read once at construction so
 * every reader gets that same Flow instance.
 */
package de.fenmenia.nga.base.installationData;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.flow.Flow;

public final class InstallationDataLocalDataSource {
    public final DataStore<InstallationData> dataStore;
    public final Flow<InstallationData> installationData;

    public InstallationDataLocalDataSource(DataStore<InstallationData> dataStore) {
        this.dataStore = dataStore;
        this.installationData = dataStore.getData();
    }
}
