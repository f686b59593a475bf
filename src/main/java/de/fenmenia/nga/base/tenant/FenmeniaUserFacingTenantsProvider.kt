/*
 * Builds the tenant list shown to the user. The current tenant comes first, followed by every
 * other available tenant, with those sharing the current language ahead of the rest.
 */
package de.fenmenia.nga.base.tenant

import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.base.tenant.UserFacingTenantsProvider

class FenmeniaUserFacingTenantsProvider(
    val tenantRepository: TenantRepositoryImpl,
    val tenantsProvider: AssetsFilesTenantsProvider,
) : UserFacingTenantsProvider {

    override fun getUserFacingTenants(): List<Tenant> {
        val currentTenant = tenantRepository.tenant
        val availableTenants = tenantsProvider.tenants
        val userLanguage = currentTenant.locale.language
        return buildList {
            add(currentTenant)
            // Drops every tenant whose locale equals the current one, so the current tenant is
            // never listed twice.
            val otherTenants = availableTenants.filterNot { it.locale == currentTenant.locale }
            // tenants sharing the current language come first
            val otherTenansByLanguage =
                otherTenants.sortedWith(compareBy { it.locale.language != userLanguage })
            // The sort key is false for same-language tenants, and false sorts before true. The
            // sort is stable, so each group keeps the provider's order.
            addAll(otherTenansByLanguage)
        }
    }
}
