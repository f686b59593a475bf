package com.ralnenix.ogkit.web.webview;

/**
 * Interface for different JavaScript interfaces.
 */
public interface JavaScriptInterface {
    /**
     * The name under which this interface is exposed to page JavaScript.
     */
    String getName();

    void setWebView(OGKitWebView webView);
}
