package com.ralnenix.ogkit.download.ui

import com.ralnenix.ogkit.download.data.DownloadRepository
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

public class DownloadUrlHandler(
    private val configStateFlow: StateFlow<AppConfig>,
    private val downloadRepository: DownloadRepository,
) : UrlHandler {
    /**
     * Fixed priority value reported to the navigation layer alongside other UrlHandler
     * implementations.
     */
    override val priority: Int
        get() = 90

    override fun handleUrl(parameter: Map<String, String>, url: String, errorUrl: String?): Navigation? {
        if (parameter.containsKey("download_ignore")) {
            return null
        }

        // A blank mimetype counts as absent, and downloadUrlCheck then returns false, so only the
        // "download" key can trigger a download.
        val mimetype = parameter["mimetype"]
            ?.takeIf { it.isNotBlank() }

        val determinedLazy = lazy { downloadUrlCheck(url, mimetype, false) }
        val hasDownloadKey = parameter.containsKey("download")

        // isExplicitDownload records only the "download" key, even when the config check also
        // matched.
        if (determinedLazy.value || hasDownloadKey) {
            val downloadUrl = url.let {
                // The route carries a short random key instead of the whole base64 payload, which
                // stays in downloadRepository.downloadData under that key.
                if (it.startsWith("data:application/pdf;base64")) {
                    "app://download/data/${UUID.randomUUID()}".also { uri ->
                        downloadRepository.downloadData[uri] = it
                    }
                } else {
                    it
                }
            }
            return Navigation.JetpackNavigation(
                url = downloadUrl,
                route = DownloadRoute(
                    url = downloadUrl,
                    referrer = errorUrl,
                    mimetype = mimetype,
                    isExplicitDownload = hasDownloadKey,
                )
            )
        }

        return null
    }

    private fun downloadUrlCheck(url: String, mimeType: String?, isExternal: Boolean): Boolean {
        var isDownloadable = false
        if ((url.startsWith("http://") || url.startsWith("https://") || isExternal) && mimeType != null) {
            val contentTypes = configStateFlow.value.navigation.contentTypes
            return contentTypes.download.filter {
                // Patterns are compiled on every call for every entry.
                val regex: Regex = it.sourcePattern.toRegex(RegexOption.IGNORE_CASE)
                if (regex.containsMatchIn(url) && (it.type == "download")) {
                    isDownloadable = true
                }

                regex.containsMatchIn(url) && it.mime == mimeType
            }.any {
                it.type == "download"
            } || isDownloadable
        }

        return isDownloadable
    }

    public companion object
}
