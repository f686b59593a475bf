/*
 * WebView client for one inbox message that reports link taps, finished pages and body-load
 * failures through three callbacks. Each override first lets the MessageWebViewClient base handle
 * the event, then decides whether its own callback runs.
 */
package com.ralnenix.ogkit.inbox.airship.ui;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.ui.widget.MessageWebViewClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.ralnenix.ogkit.web.UrlMatchingKt;

import timber.log.Timber;

public final class AirshipInboxMessageDetailContentKt$addWebViewClient$1 extends MessageWebViewClient {
    public final Message message;
    public final Function0 onError;
    public final Function1 onLink;
    public final Function0 onLoadingFinish;

    public AirshipInboxMessageDetailContentKt$addWebViewClient$1(Message message, Function0 function0, Function0 function02, Function1 function1) {
        this.onLoadingFinish = function0;
        this.message = message;
        this.onError = function02;
        this.onLink = function1;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // URLs the base class handles stay with it, and onLink is not called.
        if (super.shouldOverrideUrlLoading(webView, request)) {
            return true;
        }
        // Other URLs go to onLink, and returning true keeps the WebView from loading them; a null
        // request or URL returns false, so the WebView loads it normally.
        Uri uri = request != null ? request.getUrl() : null;
        if (uri != null) {
            this.onLink.invoke(uri);
            return true;
        }
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Timber.Forest.i("Page Loading finished");
        // Runs for each finished page load, after the base handling and the log line.
        this.onLoadingFinish.invoke();
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Failures with no request URL, or for other resources, stop at the base class and never
        // reach onError.
        Uri uri = request != null ? request.getUrl() : null;
        // Only a failure of the message body itself counts as an error
        if (uri != null && UrlMatchingKt.isEquivalentTo(Uri.parse(this.message.getBodyUrl()), uri)) {
            this.onError.invoke();
        }
    }
}
