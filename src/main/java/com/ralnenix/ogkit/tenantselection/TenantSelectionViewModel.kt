/*
 * Keeps the tenant picker's items in step with the active tenant. Each tenant from the
 * repository's flow is mapped over the user-facing tenants, and the item whose identifier matches
 * is marked current. The back label is a separate flow that only the screen sets.
 */
package com.ralnenix.ogkit.tenantselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.base.tenant.UserFacingTenantsProvider
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class TenantSelectionViewModel(
    userFacingTenantsProvider: UserFacingTenantsProvider,
    val tenantRepository:TenantRepositoryImpl,
    val trackingDealer: TrackingDealer
) : ViewModel() {

    companion object {
        /**
         * Matches by identifier, so tenants A and B with B active give A false and B true. An
         * active tenant missing from the list leaves no item marked.
         */
        @JvmStatic
        fun toItems(
            tenants: List<Tenant>,
            activeTenant: Tenant
        ): List<TenantSelectionItem> =
            tenants.map { tenant ->
                TenantSelectionItem(
                    tenant = tenant,
                    isCurrent = tenant.identifier == activeTenant.identifier
                )
            }
    }

    /**
     * Read once at construction; the mapping below reuses this list rather than asking the
     * provider again.
     */
    val userFacingTenants:List<Tenant> = userFacingTenantsProvider.userFacingTenants

    /**
     * Collection starts eagerly in viewModelScope. The initial value comes from the repository's
     * current tenant, so the list is filled before the first emission.
     */
    val tenantInfo: StateFlow<List<TenantSelectionItem>> = tenantRepository.tenantFlow.map { tenant ->
        toItems(userFacingTenants, tenant)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = toItems(userFacingTenantsProvider.userFacingTenants, tenantRepository.tenant)
    )

    private val _navigateBackLabel = MutableStateFlow<String?>(null)

    /** Label of the way back out of the selection, as last set by the screen. */
    val navigateBackLabel: StateFlow<String?> = _navigateBackLabel.asStateFlow()

    fun updateNavigateBackLabel(label: String?) {
        _navigateBackLabel.value = label
    }

    /**
     * Makes the item's tenant the active one and tells the caller; the item list follows through
     * the tenant flow once the new id is stored.
     */
    fun changeTenant(item: TenantSelectionItem, onTenantChanged: ((Tenant) -> Unit)?) {
        tenantRepository.setTenantId(item.tenant.identifier)
        // A null callback is skipped; the id is stored either way.
        onTenantChanged?.invoke(item.tenant)
    }
}
