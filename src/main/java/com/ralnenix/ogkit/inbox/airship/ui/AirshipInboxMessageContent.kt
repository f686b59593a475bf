package com.ralnenix.ogkit.inbox.airship.ui

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.urbanairship.messagecenter.Message

/**
 * Body of an Airship inbox message: its HTML page in a web view.
 */
@Composable
internal fun messageContent(message: Message) {
    // update runs on each recomposition. Comparing urls keeps the page from reloading each time,
    // and a null bodyUrl leaves the view as it is.
    AndroidView(
        factory = { context -> WebView(context) },
        update = { webView -> message.bodyUrl?.let { if (webView.url != it) webView.loadUrl(it) } },
    )
}
