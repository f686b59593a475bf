/*
 * Recognizes intent-scheme Scene Viewer URLs and turns them into an ARNavigation, returning null
 * for anything else so other handlers can take the URL. The URL is parsed once. Its scheme, host,
 * path and file parameter are checked together, and the optional viewer parameters are copied only
 * after all four checks pass.
 */
package com.ralnenix.ogkit.navigation

import android.net.Uri
import android.util.Patterns

/**
 * Handles scene viewer intent urls. With it a remote 3D model can be loaded into the sceneview
 */
class ARUrlHandler : UrlHandler {
    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        referer: String?
    ): Navigation? {
        val uri = Uri.parse(url)
        with(uri) {
            val scheme = scheme
            val host = host
            val path = path
            // A missing file becomes an empty string, which fails the WEB_URL match below, so the
            // URL is rejected.
            val file = getSafeQueryParameter("file") ?: ""
            if (scheme == "intent" &&
                host == "arvr.google.com" &&
                path == "/scene-viewer/1.0" &&
                Patterns.WEB_URL.matcher(file).matches()
            ) {
                val mode = getSafeQueryParameter("mode")
                val link = getSafeQueryParameter("link")?.let {
                    if (Patterns.WEB_URL.matcher(it).matches()) {
                        Uri.parse(it).buildUpon().scheme("app").build()
                    } else {
                        null
                    }
                }
                val title = getSafeQueryParameter("title")
                val sound = getSafeQueryParameter("sound")?.let {
                    Uri.parse(it)
                }
                val resizable = getSafeQueryParameter("resizable")?.let {
                    // The result is true only for "true" in any letter case and false for any
                    // other text. An absent parameter stays null.
                    it.toBoolean()
                }
                val enableVerticalPlacement = getSafeQueryParameter("enable_vertical_placement")?.let {
                    it.toBoolean()
                }
                val baseUri = Uri.parse("https://$host$path")
                return ARNavigation(
                    baseUri = baseUri,
                    fileUrl = file,
                    resizable = resizable,
                    link = link,
                    title = title,
                    mode = mode,
                    verticalPlacement = enableVerticalPlacement,
                    sound = sound
                )
            }
            return null
        }
    }
}
