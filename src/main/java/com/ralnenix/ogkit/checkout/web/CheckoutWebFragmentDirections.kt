package com.ralnenix.ogkit.checkout.web

import com.ralnenix.ogkit.navigation.Navigation

/**
 * The checkout web fragment's navigation actions; each opens a checkout page for the given url.
 */
internal object CheckoutWebFragmentDirections {
    /**
     * The result page gets no referrer, unlike the self action.
     */
    fun actionCheckoutResultFragment(url: String): Navigation =
        Navigation.JetpackNavigation(url = url, route = CheckoutWebArgs(url))

    /**
     * The same screen again, keeping the referrer for the next page.
     */
    fun actionCheckoutWebViewFragmentSelf(url: String, referrerUrl: String?): Navigation =
        Navigation.JetpackNavigation(url = url, route = CheckoutWebArgs(url, referrerUrl))
}
