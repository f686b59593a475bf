/*
 * Carries the checkout screen's target URL and optional referrer as navigation arguments, storing
 * itself as a Parcelable in a Bundle under one key that toBundle writes and fromBundle reads back.
 */
package com.ralnenix.ogkit.checkout.web

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The type Checkout fragment args.
 *
 * @property url the url
 * @property referrerUrl the referrer url, if any
 */
@Serializable
@Parcelize
data class CheckoutWebArgs(
    val url: String,
    val referrerUrl: String? = null
) : NavArgs, Parcelable, Navigation.JetpackNavigation.Route {

    fun toBundle(): Bundle = bundleOf("checkoutFragmentArgs" to this)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutWebArgs {
            // A Bundle without this entry throws IllegalStateException instead of returning null.
            return BundleCompat.getParcelable(bundle, "checkoutFragmentArgs", CheckoutWebArgs::class.java)
                ?: throw IllegalStateException("NavArgs are not present")
        }
    }
}
