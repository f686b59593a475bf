package com.ralnenix.ogkit.web.webview;

/**
 * WebView types that take part in nested scrolling: EnterAlways, ExitUntilCollapsed or Pin.
 */
public interface OGKitWebViewType$NestedScroll extends OGKitWebViewType {}
