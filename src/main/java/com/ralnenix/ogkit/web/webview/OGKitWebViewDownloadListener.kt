/*
 * Forwards each download the web view reports to its viewmodel, passing on the url and MIME type
 * only.
 */
package com.ralnenix.ogkit.web.webview

import android.webkit.DownloadListener

internal class OGKitWebViewDownloadListener(private val view: OGKitWebView) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
    ) {
        view.viewmodel.onDownloadFound(url!!, mimeType!!)
    }
}
