package com.ralnenix.ogkit.ui.theme

import com.ralnenix.ogkit.ui.theme.AssetDefinition.Drawable
import java.util.Locale

/**
 * Assets used by the theme.
 */
data class OGAssets(
    /**
     * Common icons.
     */
    val icons: Icons,

    /**
     * Full-size or composite illustration assets used in the app.
     */
    val illustrations: Illustrations,
) {
    data class Icons(
        /**
         * Home as up icon.
         */
        val homeAsUpIndicator: AssetDefinition,

        /**
         * Arrow forward icon.
         */
        val arrowForward: Drawable,

        /**
         * Small bullet.
         */
        val bullet: AssetDefinition,

        /**
         * Check icon.
         */
        val check: AssetDefinition,

        /**
         * Close icon.
         */
        val close: AssetDefinition,

        /**
         * Delete icon for removing items.
         */
        val delete: AssetDefinition,

        /**
         * Push icon.
         */
        val push: Push,

        val search: Search,

        /**
         * Navigation icons.
         */
        val navigation: Navigation,
    ) {
        /**
         * Every field has a default drawable, so Push() can be built with no arguments and callers
         * override only the icons they change.
         */
        data class Push(
            val delivery: AssetDefinition = Drawable(pl.fenmenia.R.drawable.push_icon_delivery),
            val discount: AssetDefinition = Drawable(pl.fenmenia.R.drawable.push_icon_discount),
            val trend: AssetDefinition = Drawable(pl.fenmenia.R.drawable.push_icon_trend),
        )

        data class Search(
            val search: AssetDefinition,
            val enterTerm: AssetDefinition,
            /** Takes a suggested term into the search field. */
            val useTerm: AssetDefinition,
            /** Clears the search field. */
            val deleteContent: AssetDefinition,
        )

        data class Navigation(
            val back: AssetDefinition,
        )
    }

    data class Illustrations(
        /**
         * App bar logo.
         */
        val appBarLogo: Drawable,

        /**
         * Illustration for app update.
         */
        val appUpdate: Drawable,

        /**
         * Illustration for bad connection.
         */
        val badConnection: Drawable,

        /**
         * Illustration for error.
         */
        val error: Drawable,

        /**
         * Image placeholder.
         */
        val imagePlaceholder: AssetDefinition,

        /**
         * Flags.
         */
        val flags: Flags,

        /**
         * Illustrations on the Inbox screens.
         */
        val inbox: Inbox,

        /**
         * Illustrations on the Onboarding screens.
         */
        val onboarding: Onboarding,

        /**
         * Illustrations of push notification.
         */
        val push: Push,
    ) {
        /**
         * Map delegation keeps plain string-key lookups working alongside the Locale overload, and
         * an instance built with no arguments uses the bundled default table.
         */
        data class Flags(val map: Map<String, AssetDefinition> = default) : kotlin.collections.Map<String, AssetDefinition> by map {
            /**
             * The key is the locale's country lowercased with Locale.ENGLISH, so device language
             * rules cannot change the letters; for example Locale("de", "AT") looks up "at". A
             * missing entry, including a locale with an empty country, throws
             * IllegalStateException whose message names the key.
             */
            fun get(locale: Locale): AssetDefinition = checkNotNull(get(locale.country.lowercase(Locale.ENGLISH))) { "No flag for ${locale.country.lowercase(Locale.ENGLISH)}" }

            companion object {
                /**
                 * Keys must be lowercase two-letter country codes, because the Locale lookup only
                 * ever asks for lowercase keys. An entry added in upper case would never be found
                 * through get(locale).
                 */
                val default: Map<String, AssetDefinition> = mapOf(
                    "at" to Drawable(pl.fenmenia.R.drawable.ic_flag_at),
                    "be" to Drawable(pl.fenmenia.R.drawable.ic_flag_be),
                    "ch" to Drawable(pl.fenmenia.R.drawable.ic_flag_ch),
                    "cz" to Drawable(pl.fenmenia.R.drawable.ic_flag_cz),
                    "de" to Drawable(pl.fenmenia.R.drawable.ic_flag_de),
                    "fr" to Drawable(pl.fenmenia.R.drawable.ic_flag_fr),
                    "it" to Drawable(pl.fenmenia.R.drawable.ic_flag_it),
                    "lu" to Drawable(pl.fenmenia.R.drawable.ic_flag_lu),
                    "nl" to Drawable(pl.fenmenia.R.drawable.ic_flag_nl),
                    "no" to Drawable(pl.fenmenia.R.drawable.ic_flag_no),
                    "se" to Drawable(pl.fenmenia.R.drawable.ic_flag_se),
                )
            }
        }

        data class Push(
            val checkout: Drawable,
            val messageBackground: Drawable,
            val messageForeground: Drawable,
            val reavailability: Drawable,
        )

        data class Inbox(
            val empty: Drawable,
            val messageError: Drawable,
        )

        data class Onboarding(
            val backgroundImages: List<AssetDefinition>,
            val backgroundImagesArray: Int?,
        )
    }
}
