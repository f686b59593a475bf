/*
 * Runs one web view action chosen by callbackId, with value cast to the type that branch needs. Id
 * 0 loads an OpenConfiguration with headers, id 1 reloads or falls back to the configured url, id
 * 2 runs JavaScript, and id 3 starts a print job. Any other id delivers a file picker result to
 * the pending filePathCallback.
 */
package com.ralnenix.ogkit.web.webview

import android.net.Uri
import timber.log.Timber

internal class OGKitWebViewCallback(private val view: OGKitWebView, private val callbackId: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (callbackId) {
            0 -> {
                with(value as OGKitWebView.OpenConfiguration) {
                    // Provider headers are added after Referer, so a provider "Referer" wins;
                    // referrer "r" with {"A":"1"} gives {"Referer":"r","A":"1"}.
                    val headers: MutableMap<String, String> = mutableMapOf()
                    this.referrer?.apply {
                        headers["Referer"] = this
                    }
                    view.headerProvider.headers.apply {
                        headers.putAll(this)
                    }

                    view.loadUrl(this.url, headers)
                }
            }

            1 -> {
                val uri = view.url?.let { Uri.parse(it) }

                if (view.isOpenConfigurationInitialized) {
                    (view.viewmodel as OGKitWebViewViewModel).getFallbackUrl()
                    if (uri == null || uri == OGKitWebView.internalFallbackUri) {
                        view.loadUrl(view.openConfiguration.url)
                        return
                    }
                }
                if (uri == null) {
                    view.reloadIsPending = true
                } else {
                    view.reload()
                }
            }

            2 -> {
                view.evaluateJavascript(value as String, null)
            }

            3 -> {
                (view.viewmodel as OGKitWebViewViewModel).createPrintJob(view.createPrintDocumentAdapter(value as String), value as String)
            }

            else -> {
                val uri = value as Uri?
                if (uri != null) {
                    Timber.i("FilePicker found: $uri")
                    view.filePathCallback?.onReceiveValue(arrayOf(uri))
                } else {
                    Timber.i("FilePicker canceled through file flow")
                    view.filePathCallback?.onReceiveValue(null)
                }
                // Clearing the callback ensures the same chooser is not answered twice.
                view.filePathCallback = null
            }
        }
    }
}
