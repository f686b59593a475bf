/*
 * Describes a main-frame GET navigation to the given URL that counts as user-initiated, is not a
 * redirect and has no headers, so a bare URL can be passed wherever a WebResourceRequest is
 * expected; a null url gives a null Uri.
 */
package com.ralnenix.ogkit.web.webview

import android.net.Uri
import android.webkit.WebResourceRequest

internal class VisitedHistoryRequest(private val url: String?) :
    WebResourceRequest {

    override fun getUrl(): Uri? {
        return url?.let { Uri.parse(it) }
    }

    override fun isForMainFrame(): Boolean {
        return true
    }

    override fun isRedirect(): Boolean {
        return false
    }

    override fun hasGesture(): Boolean {
        return true
    }

    override fun getMethod(): String {
        return "GET"
    }

    override fun getRequestHeaders(): MutableMap<String, String> {
        return mutableMapOf()
    }
}
