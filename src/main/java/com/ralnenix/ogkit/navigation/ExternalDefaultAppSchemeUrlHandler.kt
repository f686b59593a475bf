/*
 * Turns a URL that starts with a custom app scheme into a detour to an absolute web URL. The URL
 * is percent-decoded, the scheme prefix is removed, and the rest is resolved against the web base
 * of the latest configuration. URLs without such a scheme get null.
 */
package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.util.absoluteUri
import de.fenmenia.nga.base.FenmeniaExternalAppSchemeProvider
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class ExternalDefaultAppSchemeUrlHandler(
    private val configFlow: StateFlow<BaseUrlFeatureConfiguration>,
    private val externalAppSchemeProvider: FenmeniaExternalAppSchemeProvider
) : UrlHandler {
    override val priority: Int = 80

    override fun handleUrl(parameter: Map<String, String>, url: String, extra: String?): Navigation? {
        val appSchemes = externalAppSchemeProvider.appScheme
        // The check ignores case, so a URL whose scheme has uppercase letters still counts as an
        // app-scheme URL.
        val hasAppScheme = appSchemes.any {
            url.lowercase().startsWith(it.lowercase())
        }

        val decodedUrl = if (hasAppScheme) {
            var decodedPath = try {
                URLDecoder.decode(url, StandardCharsets.UTF_8.name())
            } catch (e: Exception) {
                Timber.e(e, "Failed to decode URL: $url")
                url
            }
            // Only the first matching scheme prefix is stripped
            for (appScheme in appSchemes) {
                if (decodedPath.startsWith(appScheme)) {
                    decodedPath = decodedPath.removePrefix(appScheme)
                    break
                }
            }
            // This reads the configuration's current value at call time, so base changes apply to
            // later URLs.
            val base = configFlow.value.web
            val absolute = absoluteUri(base, decodedPath).toString()
            absolute
        } else {
            null
        }

        // A null result lets other handlers claim URLs that lack an app scheme.
        return decodedUrl?.let {
            Timber.i("Trigger DetourNavigation for $url => $decodedUrl")
            DetourNavigation(url, it, "Decode Custom Scheme url", "android-app://")
        }
    }
}
