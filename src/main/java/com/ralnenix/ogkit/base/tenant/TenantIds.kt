package com.ralnenix.ogkit.base.tenant

/** Stores [tenantId] as the selected tenant; null clears it. */
suspend fun TenantIdLocalDataSource.saveTenantId(tenantId: String?) {
    // The previous value is ignored; the store holds tenantId exactly as given.
    dataSource.updateData { tenantId }
}
