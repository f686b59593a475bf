package com.ralnenix.ogkit.base.tenant

import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * The device's locales, most preferred first.
 */
class SystemLocale(val locales: List<Locale>) {
    companion object {
        /** The locales as the system ranks them for the app. */
        fun fromSystemBehavior(): SystemLocale {
            val localeList = LocaleListCompat.getAdjustedDefault()
            // Entries the list returns as null are dropped; an empty list gives no locales.
            return SystemLocale((0 until localeList.size()).mapNotNull { localeList[it] })
        }
    }
}
