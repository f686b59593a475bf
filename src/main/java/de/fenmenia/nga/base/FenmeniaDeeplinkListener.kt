/*
 * Invalidates the cart tab when an incoming deeplink's query mentions cvp or hrc, checked
 * case-insensitively.
 */
package de.fenmenia.nga.base

import android.net.Uri

import com.ralnenix.ogkit.bottomNavigation.navigation.TabInvalidatorImpl
import com.ralnenix.ogkit.navigation.DeeplinkListener

import java.util.Locale

class FenmeniaDeeplinkListener(
    val tabInvalidator: TabInvalidatorImpl
) : DeeplinkListener {
    override fun link(uri: Uri?) {
        // A null URI or query becomes the text "null", which matches neither token.
        val query = uri?.query.toString().lowercase(Locale.ROOT)
        if (query.contains("cvp") || query.contains("hrc")) {
            tabInvalidator.invalidateTab("cart")
        }
    }
}
