package com.ralnenix.ogkit.web.webview;

/**
 * Type of a WebView: Normal or one of the NestedScroll variants.
 */
public interface OGKitWebViewType {}
