/*
 * Turns a deep link into a tenant switch. A URL whose host and port match the current
 * configuration gives null. A URL matching another tenant gives a TenantChangeNavigation with the
 * URI, the parsed referrer and that tenant's identifier. An unknown host also gives null.
 */
package com.ralnenix.ogkit.navigation

import androidx.core.net.toUri

import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider

class TenantChangeUrlHandler(
    private val tenantHostAssociationProvider: TenantHostAssociationProvider,
) : UrlHandler {
    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        referrer: String?,
    ): Navigation? {
        val uri = url.toUri()
        // A URI without a host is checked as an empty host, and its port is -1 when the URL states
        // none.
        val deepLinkHost = uri.host.orEmpty()
        val deepLinkPort = uri.port

        return when {
            tenantHostAssociationProvider.hostMatchesCurrentConfiguration(
                port = deepLinkPort,
                host = deepLinkHost,
            ) -> null
            else -> {
                val targetTenant = tenantHostAssociationProvider.findTenantMatchingHost(
                    port = uri.port,
                    host = deepLinkHost,
                )
                when (targetTenant) {
                    null -> null
                    else -> TenantChangeNavigation(
                        uri = uri,
                        referrerUri = referrer?.toUri(),
                        targetTenantId = targetTenant.identifier,
                    )
                }
            }
        }
    }
}
