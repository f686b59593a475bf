package com.ralnenix.ogkit.base.tenant

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import com.ralnenix.ogkit.base.util.lenientJson
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.regex.Pattern

internal class EnvironmentToTenantDataStoreMigration(
    private val environmentDataStore: DataStore<String?>,
    private val tenantsProvider: AssetsFilesTenantsProvider,
) : DataMigration<String?> {

    override suspend fun cleanUp() {
        environmentDataStore.updateData { null }
    }

    override suspend fun migrate(currentData: String?): String? {
        // When no environment is stored, the result is null.
        val existingEnvironment = environmentDataStore.data.first() ?: return null
        val tenants = tenantsProvider.tenants
        // Tenants are checked in order until one matches. A tenant checked before the match that
        // has no "baseUrl" feature with custom.web throws.
        val matchingTenant = tenants.firstOrNull { tenant ->
            val webBasedUrl = (tenant.config.firstOrNull { configuration ->
                configuration.featureName == "baseUrl"
            }?.value?.let { baseConfig -> lenientJson.parseToJsonElement(string = baseConfig).jsonObject }
                ?.get("custom") as? JsonObject)?.get("web")?.jsonPrimitive?.content ?: error("Tenant ${tenant.identifier} has no baseUrl.")
            // The stored environment is the web base URL with '/', '.' and ':' replaced by '_'
            Pattern.compile("""[/.:]""").matcher(webBasedUrl).replaceAll("_") == existingEnvironment
        }
        // When no tenant matches, the result is null; currentData is not used.
        return matchingTenant?.identifier
    }

    override suspend fun shouldMigrate(currentData: String?): Boolean = environmentDataStore.data.first() != null
}
