package de.fenmenia.nga.base.tracking

import android.webkit.CookieManager

/**
 * The value of the "uid" cookie the web shop set for [webUrl], or null while there is none.
 */
internal fun getUid(webUrl: String): String? =
    CookieManager.getInstance().getCookie(webUrl)
        ?.split(';')
        ?.map { it.trim().split('=', limit = 2) }
        ?.firstOrNull { it.size == 2 && it[0] == "uid" }
        ?.get(1)
        ?.takeIf { it.isNotEmpty() }
