/*
 * Maps each tenant emitted by tenantFlow to its config list and contributes that list at priority
 * 10.
 */
package com.ralnenix.ogkit.base.tenant

import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import kotlinx.coroutines.flow.map

internal class TenantConfigurationContributor(
    configurationLoader: TenantRepositoryImpl,
) : ConfigurationContributor {
    override val partialConfigurations = configurationLoader.tenantFlow
        .map { tenant -> tenant.config }
    override val priority: Int = 10
}
