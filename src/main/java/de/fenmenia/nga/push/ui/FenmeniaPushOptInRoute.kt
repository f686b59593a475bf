/*
 * Route for the opt-in dialog, naming which Type of prompt to show. Each Type is Serializable for
 * the Base64 JSON route argument and Parcelable for storage in the argument Bundle.
 */
package de.fenmenia.nga.push.ui

import android.os.Parcelable
import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
data class FenmeniaPushOptInRoute(val type: Type) : Route {
    @Serializable
    sealed class Type : Parcelable {
        @Serializable
        @Parcelize
        data object Default : Type()

        @Serializable
        @Parcelize
        data object CheckoutCompleted: Type()

        @Serializable
        @Parcelize
        data object BackInStock: Type()
    }
}
