package com.ralnenix.ogkit.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.ralnenix.ogkit.base.tenant.Tenant
import java.util.Locale

/**
 * A [Context] wrapper allowing us to override the default locale.
 *
 * @param context the base context.
 */
class LocaleContextWrapper(context: Context) : ContextWrapper(context) {

    var localizedResources: Resources? = null

    override fun getResources(): Resources {
        // Falls back to the base resources until setLocale has been called.
        return localizedResources ?: super.getResources()
    }

    /**
     * Copies the base configuration so only the locale changes, then also sets the JVM default so
     * formatting outside resources matches.
     */
    fun setLocale(locale: Locale) {
        val configuration = Configuration(super.getResources().configuration).apply {
            setLocale(locale)
        }
        localizedResources = createConfigurationContext(configuration).resources
        Locale.setDefault(locale)
    }

    /**
     * The first locale of the device's list that [tenant] supports, else the tenant's main locale.
     */
    fun getLocale(tenant: Tenant): Locale {
        val systemLocales = ConfigurationCompat.getLocales(super.getResources().configuration)
        return (0 until systemLocales.size()).mapNotNull { systemLocales[it] }
            .firstOrNull { it in tenant.locales } ?: tenant.locale
    }
}
