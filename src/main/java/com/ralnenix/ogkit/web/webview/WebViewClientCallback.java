package com.ralnenix.ogkit.web.webview;

/**
 * WebViewClientCallback allows implementing callbacks of the WebView's client, such as on
 * loading of a page.
 */
public interface WebViewClientCallback {}
