package com.ralnenix.ogkit.network

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import timber.log.Timber

/**
 * A [CookieJar] that keeps the cookies of OkHttp in sync with the WebView's [CookieManager]. That allows to keep
 * the session between OkHttp requests and the WebView.
 */
class SyncedCookieJar(val cookieManager: CookieManager) : CookieJar {
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies: MutableList<Cookie> = mutableListOf()

        val cookieString = cookieManager.getCookie(url.toString())

        // No stored cookies yields an empty list.
        if (!cookieString.isNullOrEmpty()) {
            Timber.v("loadForRequest url=%s, cookieString=%s", url, cookieString)
            // The string looks like "a=1; b=2"; each pair is parsed separately and unparseable
            // ones are dropped.
            cookieString.split(";").forEach { cookieLine ->
                Cookie.parse(url, cookieLine)?.let { cookie -> cookies.add(cookie) }
            }
        }

        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) {
        for (cookie in list) {
            Timber.v("saveFromResponse %s: %s", url, cookie)
            // toString() gives Set-Cookie syntax, so expiry and domain reach the WebView.
            cookieManager.setCookie(url.toString(), cookie.toString())
        }
    }
}
