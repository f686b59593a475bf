/*
 * A sealed set of checkout navigation outcomes, so an exhaustive when must handle all five; three
 * of them carry a target URI and an optional referrer.
 */
package com.ralnenix.ogkit.checkout

import android.net.Uri

internal sealed class CheckoutNavigation {
    data class CustomTab(
        val uri: Uri,
        val referrer: Uri?,
    ) : CheckoutNavigation()

    /**
     * Parameter defaults to an empty map, and its values may be null.
     */
    data class Close(
        val uri: Uri,
        val referrer: Uri?,
        val isBaseUrl: Boolean,
        val parameter: Map<String, String?> = emptyMap(),
    ) : CheckoutNavigation()

    data class WebView(
        val uri: Uri,
        val referrer: Uri?,
        val isSuccessUrl: Boolean,
    ) : CheckoutNavigation()

    object Success : CheckoutNavigation()

    object Completed : CheckoutNavigation()
}
