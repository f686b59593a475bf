/*
 * Works out which tenant a request host belongs to, and whether a host fits the active
 * configuration. Host and port are first joined into one string. That string is then compared with
 * the configured base web URL or tested against allowed domain regex patterns. Tenant lookup reads
 * the patterns from each tenant's own feature config, while the current-configuration check reads
 * the live allowed domains state.
 */
package com.ralnenix.ogkit.base.tenant

import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.util.lenientJson
import java.util.regex.Pattern
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class TenantHostAssociationProvider(
    val tenantsProvider: AssetsFilesTenantsProvider,
    val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    val allowedDomains: StateFlow<AllowedDomainsFeatureConfiguration>,
    val tenantRepository: TenantRepositoryImpl,
) {
    /**
     * Tenants are tried in list order and the first match wins; the selected tenant also matches
     * when the base URL fits. Each pattern must match the whole host:port string. A tenant with no
     * allowedDomains custom domains array throws IllegalStateException once it is reached.
     */
    fun findTenantMatchingHost(port: Int?, host: String?): Tenant? =
        mergeHostAndPort(port, host).let { wholeHost ->
            tenantsProvider.tenants.firstOrNull { tenant ->
                if (tenantRepository.tenant == tenant && baseUrlMatchesHost(port, host)) {
                    return@firstOrNull true
                }

                (
                    tenant.config
                        .firstOrNull { feature -> feature.featureName == "allowedDomains" }
                        ?.let { feature ->
                            lenientJson.parseToJsonElement(feature.value).jsonObject
                        }
                        ?.get("custom")
                        ?.let { custom -> custom as? JsonObject }
                        ?.get("domains")
                        ?.jsonArray
                        ?.map { it.jsonPrimitive.content }
                        ?: error("Tenant ${tenant.identifier} has no allowed domains.")
                    )
                    .any { Pattern.compile(it).matcher(wholeHost).matches() }
            }
        }

    fun baseUrlMatchesHost(port: Int?, host: String?): Boolean =
        "https://${mergeHostAndPort(port, host)}/" == baseUrl.value.web

    /**
     * These patterns are tested against the host alone, without the port.
     */
    fun hostMatchesCurrentConfiguration(port: Int?, host: String?): Boolean =
        baseUrlMatchesHost(port, host) || allowedDomains
            .value
            .domains
            .orEmpty()
            .any { Pattern.compile(it).matcher(host).matches() }

    companion object {
        /**
         * Port -1 means no port: a.test with 8080 gives a.test:8080, and with -1 gives just
         * a.test.
         */
        @JvmStatic
        fun mergeHostAndPort(port: Int?, host: String?): String =
            host + if (port != -1) ":$port" else ""
    }
}
