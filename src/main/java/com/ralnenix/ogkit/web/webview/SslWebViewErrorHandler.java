/*
 * Has no fields or methods; WebViewModelDependencies stores an instance of it.
 */
package com.ralnenix.ogkit.web.webview;

public final class SslWebViewErrorHandler {
}
