/*
 * Registers two navigation destinations: a dialog for the push opt-in route and a full screen for
 * push settings. The opt-in route carries a sealed Type argument. A custom NavType turns that
 * argument into JSON and then URL-safe Base64 for the route string, and stores it as a Parcelable
 * in the argument Bundle.
 */
package de.fenmenia.nga.push.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.window.DialogProperties
import androidx.core.os.BundleCompat
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import com.ralnenix.ogkit.navigation.NavGraphContributor
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.reflect.typeOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FenmeniaPushNavGraphContributor : NavGraphContributor {
    @OptIn(ExperimentalEncodingApi::class)
    override fun createNavGraphEntries(builder: NavGraphBuilder) {
        builder.dialog<FenmeniaPushOptInRoute>(
            typeMap = mapOf(
                // The route argument travels as URL-safe Base64 encoded JSON
                typeOf<FenmeniaPushOptInRoute.Type>() to object : NavType<Parcelable>(false) {
                    // Typed lookup against the Type class; returns null when the key is absent.
                    override fun get(bundle: Bundle, key: String): Parcelable? =
                        BundleCompat.getParcelable(bundle, key, FenmeniaPushOptInRoute.Type::class.java)

                    // Reverses serializeAsValue: the Base64 text becomes bytes, then a UTF-8
                    // string, then a Type decoded from JSON. Malformed input throws.
                    @OptIn(ExperimentalEncodingApi::class)
                    override fun parseValue(value: String): Parcelable =
                        Json.decodeFromString<FenmeniaPushOptInRoute.Type>(Base64.UrlSafe.decode(value).decodeToString())

                    override fun put(bundle: Bundle, key: String, value: Parcelable) =
                        bundle.putParcelable(key, value)

                    // Any Parcelable that is not a Type fails the cast with ClassCastException.
                    @OptIn(ExperimentalEncodingApi::class)
                    override fun serializeAsValue(value: Parcelable): String =
                        Json.encodeToString<FenmeniaPushOptInRoute.Type>(value as FenmeniaPushOptInRoute.Type).encodeToByteArray()
                    .let { Base64.UrlSafe.encode(it) }
                },
            ),
            dialogProperties = DialogProperties(),
        ) {
            // toRoute rebuilds the route from the entry's arguments, decoding type through the
            // NavType registered above.
            FenmeniaPushOptInScreen(it.toRoute<FenmeniaPushOptInRoute>().type)
        }
        // No typeMap is needed here, because the nullable String url uses a built-in navigation
        // type.
        builder.composable<FenmeniaPushSettingsRoute> {
            FenmeniaPushSettingsScreen(
                url = it.toRoute<FenmeniaPushSettingsRoute>().url,
            )
        }
    }
}
