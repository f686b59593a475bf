/*
 * Finds every asset under "config" whose file name is a two-letter language code, a two-letter
 * region code or a language-region pair, followed by ".json". It parses each one leniently as a
 * tenant and keeps the resulting list in a state flow. The list is built once, in the constructor,
 * on the calling thread; a required property that is missing throws there. tenants, defaultTenant
 * and getTenantWithFallback all read the flow's current value. readConfigFeatures turns a
 * "features" array into partial configurations, and the base tenant contributor uses it too.
 */
package com.ralnenix.ogkit.base.tenant

import android.content.Context
import com.ralnenix.ogkit.base.configuration.PartialConfiguration
import com.ralnenix.ogkit.base.util.lenientJson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Locale
import java.util.regex.Pattern

class AssetsFilesTenantsProvider(context: Context) {
    /**
     * The whole name must match. "de-DE.json", "de.json" and "DE.json" pass, while "base.json" and
     * "de_DE.json" are skipped.
     */
    val tenantsFlow = MutableStateFlow(
        context.assets.list("config")?.toList().orEmpty().filter { fileName ->
            Pattern.compile("([a-z]{2}-[A-Z]{2}|[a-z]{2}|[A-Z]{2})\\.json").matcher(fileName).matches()
        }.map { fileName ->
            val fullFileName = "config/$fileName"
            // For "de-DE.json" this gives "de-DE".
            val tenantId = fileName.substringBefore(".")
            val tenantJson = context.assets.open(fullFileName).reader().use { it.readText() }
                .let { fileContent -> lenientJson.parseToJsonElement(fileContent) }.jsonObject
            val displayName = tenantJson["displayName"]?.jsonPrimitive?.content
                ?: error("Tenant object in file $fullFileName does not contain property \"displayName\".")
            val supportedLocales = tenantJson["supportedLocales"]?.jsonArray?.map { it.jsonPrimitive.content }
                ?: error("Tenant object in file $fullFileName does not contain property \"supportedLocales\".")
            // If "isDefault" is absent, or holds false, the result is false; a value that is not a
            // boolean makes parsing fail.
            val isDefault = tenantJson["isDefault"]?.jsonPrimitive?.boolean == true
            val partialConfiguration =
                tenantJson.readConfigFeatures(pathToTenantJson = fullFileName)
            // "de-DE" becomes a locale with language "de" and country "DE"; the order of the JSON
            // array is kept, so the first entry becomes Tenant.locale.
            val locales = ArrayList(supportedLocales.map { locale -> Locale.forLanguageTag(locale) })

            Tenant(
                identifier = tenantId,
                displayName = displayName,
                config = partialConfiguration,
                locales = locales,
                isDefault = isDefault,
            )
        }
    ).asStateFlow()

    val tenants: List<Tenant>
        get() = tenantsFlow.value

    /** The tenant marked with "isDefault", else the first one. */
    val defaultTenant: Tenant
        get() = tenants.firstOrNull { it.isDefault } ?: tenants.firstOrNull() ?: error("No tenant files in assets/config.")

    /** The tenant [tenantId] names, else [defaultTenant], e.g. for an id stored for a tenant the app no longer has. */
    fun getTenantWithFallback(tenantId: String): Tenant =
        tenants.firstOrNull { it.identifier == tenantId } ?: defaultTenant
}

/**
 * The tenant's features: each object of the "features" array, as written, under its "identifier"; an optional
 * "target" array names the targets it applies to.
 */
internal fun JsonObject.readConfigFeatures(pathToTenantJson: String): ArrayList<PartialConfiguration> =
    ArrayList(
        (this["features"]?.jsonArray
            ?: error("Tenant object in file $pathToTenantJson does not contain property \"features\"."))
            .map { feature ->
                val featureJson = feature.jsonObject
                // value holds the entire feature object as JSON text, including its "identifier"
                // and "target" keys, not just the settings.
                PartialConfiguration(
                    featureName = featureJson["identifier"]?.jsonPrimitive?.content
                        ?: error("Feature in file $pathToTenantJson does not contain property \"identifier\"."),
                    value = featureJson.toString(),
                    target = featureJson["target"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty(),
                )
            }
    )
