package com.ralnenix.ogkit.web.webview.cookie;

import android.webkit.CookieManager;

import com.ralnenix.ogkit.web.webview.WebViewClientCallback;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

/**
 * This class is responsible for flushing cookies to disk when a page is loaded.
 *
 * @param cookieManager The cookie manager that contains the cookies to be flushed.
 * @property coroutineScope The coroutine scope used for asynchronous operations.
 */
public final class FlushCookieOnPageFinished implements WebViewClientCallback {
    public final CookieManager cookieManager;
    public final CoroutineScope coroutineScope;

    public FlushCookieOnPageFinished(CookieManager cookieManager) {
        // The scope is created here on the IO dispatcher and is not passed in. Its lifetime is
        // therefore not tied to any caller, so work launched in it is not cancelled by the caller.
        CoroutineScope scope = JobKt.CoroutineScope(DefaultIoScheduler.INSTANCE);
        this.cookieManager = cookieManager;
        this.coroutineScope = scope;
    }
}
