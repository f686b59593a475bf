/*
 * Holds the selected tenant as a state flow fed by the tenant id stored in the local data source.
 * Each id is resolved through the tenants provider's fallback lookup. Writes go back through the
 * data source, so the flow changes only once the saved id is emitted again.
 */
package com.ralnenix.ogkit.base.tenant

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TenantRepositoryImpl(
    val localDataSource: TenantIdLocalDataSource,
    val tenantsProvider: AssetsFilesTenantsProvider,
    val systemLocaleTenantMapping: SystemLocaleTenantMapping,
    val coroutineScope: CoroutineScope,
) {
    /**
     * The initial value blocks the constructing thread until the first stored id is read. Null ids
     * emitted later are filtered out, so the previous tenant stays.
     */
    val tenantFlow: StateFlow<Tenant> =
        localDataSource.tenantId
            .map { tenantId -> tenantId?.let(tenantsProvider::getTenantWithFallback) }
            .filterNotNull()
            .stateIn(
                coroutineScope,
                SharingStarted.Eagerly,
                runBlocking(EmptyCoroutineContext) { loadInitialTenant() },
            )

    /** The selected tenant. */
    val tenant: Tenant
        get() = tenantFlow.value

    /**
     * Saving runs asynchronously, so tenant may still return the old value right after this call.
     */
    fun setTenantId(tenantId: String?) {
        coroutineScope.launch {
            localDataSource.saveTenantId(tenantId)
        }
    }

    // Falls back to the tenant mapped from the system locale when no tenant id is stored yet.
    private suspend fun loadInitialTenant(): Tenant =
        tenantsProvider.getTenantWithFallback(
            localDataSource.tenantId.first() ?: systemLocaleTenantMapping.defaultTenantId,
        )
}
