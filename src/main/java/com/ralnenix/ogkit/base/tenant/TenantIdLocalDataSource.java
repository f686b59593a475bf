package com.ralnenix.ogkit.base.tenant;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.flow.Flow;

/**
 * Wraps a DataStore and exposes its data flow as the tenant id stream.
 */
public final class TenantIdLocalDataSource {

    public final DataStore dataSource;
    public final Flow tenantId;

    public TenantIdLocalDataSource(DataStore userDataStore) {

        dataSource = userDataStore;
        // The flow is taken once at construction; collecting it reads the store lazily.
        tenantId = userDataStore.getData();
    }
}
