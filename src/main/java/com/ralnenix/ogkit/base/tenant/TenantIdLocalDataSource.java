/*
 * Wraps a DataStore of String and exposes its data flow as the tenant id stream.
 */
package com.ralnenix.ogkit.base.tenant;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.flow.Flow;

public final class TenantIdLocalDataSource {

    public final DataStore<String> dataSource;
    public final Flow<String> tenantId;

    public TenantIdLocalDataSource(DataStore<String> userDataStore) {

        dataSource = userDataStore;
        // The flow is taken once at construction, and each collector sees the store's current
        // value and its later updates.
        tenantId = userDataStore.getData();
    }
}
