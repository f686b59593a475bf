// Stand-in for the Airship SDK's message web client: a plain WebViewClient (the SDK's own link handling is not rebuilt).
package com.urbanairship.messagecenter.ui.widget

import android.webkit.WebViewClient

open class MessageWebViewClient : WebViewClient()
