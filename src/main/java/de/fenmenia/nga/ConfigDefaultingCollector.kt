/*
 * Wraps a downstream FlowCollector so that every null coming from upstream is replaced by one
 * fixed default configuration before it is passed on, while non-null values pass through unchanged
 * and without logging. Each emit branches on classId, which is fixed at construction, into a
 * reified inline helper. The branch picks only which class the log line names, never the value
 * sent. Emissions go straight to the wrapped collector in the order received, so its suspension
 * and errors reach the caller.
 */
package de.fenmenia.nga

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.checkout.CheckoutFeatureConfig
import com.ralnenix.ogkit.search.api.SearchFeatureConfiguration

import de.fenmenia.nga.appcheck.AppCheckFeatureConfig
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.base.airship.AirshipFeatureConfig
import de.fenmenia.nga.base.network.AdditionalHeadersFeatureConfiguration
import de.fenmenia.nga.base.network.SessionProviderFeatureConfig
import de.fenmenia.nga.consent.HurraConsentManagementFeatureConfiguration

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Forwards feature configurations to [collector], emitting [defaultConfiguration]
 * instead whenever the upstream emits null.
 */
class ConfigDefaultingCollector(
    private val collector: FlowCollector<Any?>,
    private val defaultConfiguration: FeatureConfiguration,
    private val classId: Int
) : FlowCollector<Any?> {

    /**
     * Must be inline for T to be reified, since T::class is read at runtime for the log text. T
     * never checks or casts the value, so a non-null value of any type is forwarded as is.
     */
    private suspend inline fun <reified T> emitWithDefault(value: Any?) {
        (value ?: defaultConfiguration.also {
            // The elvis right side runs only on null, so this logs once per null emission; with
            // classId 8 and a null value, it logs AppCheckFeatureConfig and emits
            // defaultConfiguration.
            Timber.i("Flow for ${T::class} (including alternative names) emitting default instance")
        }).let {
            // Suspends until the downstream collector accepts the item, and any exception it
            // throws propagates out of emit.
            collector.emit(it)
        }
    }

    // classId selects the configuration type named in the log message
    override suspend fun emit(value: Any?) {
        // Any classId not listed, including negatives and values above 28, falls to the else
        // branch and logs MyFenmeniaUrlsFeatureConfig.
        when (classId) {
            // Branches differ only in the logged class, and several ids share one; for example, 1,
            // 2, 4 and 5 all log BaseUrlFeatureConfiguration.
            0 -> emitWithDefault<AirshipFeatureConfig>(value)
            1 -> emitWithDefault<BaseUrlFeatureConfiguration>(value)
            2 -> emitWithDefault<BaseUrlFeatureConfiguration>(value)
            3 -> emitWithDefault<AirshipFeatureConfig>(value)
            4 -> emitWithDefault<BaseUrlFeatureConfiguration>(value)
            5 -> emitWithDefault<BaseUrlFeatureConfiguration>(value)
            6 -> emitWithDefault<HurraConsentManagementFeatureConfiguration>(value)
            7 -> emitWithDefault<HurraConsentManagementFeatureConfiguration>(value)
            8 -> emitWithDefault<AppCheckFeatureConfig>(value)
            9 -> emitWithDefault<AppCheckFeatureConfig>(value)
            10 -> emitWithDefault<AdditionalHeadersFeatureConfiguration>(value)
            11 -> emitWithDefault<AdditionalHeadersFeatureConfiguration>(value)
            12 -> emitWithDefault<SessionProviderFeatureConfig>(value)
            13 -> emitWithDefault<SessionProviderFeatureConfig>(value)
            14 -> emitWithDefault<BaseUrlFeatureConfiguration>(value)
            15 -> emitWithDefault<BaseUrlFeatureConfiguration>(value)
            16 -> emitWithDefault<CheckoutFeatureConfig>(value)
            17 -> emitWithDefault<CheckoutFeatureConfig>(value)
            18 -> emitWithDefault<AppCheckFeatureConfig>(value)
            19 -> emitWithDefault<AppCheckFeatureConfig>(value)
            20 -> emitWithDefault<CheckoutFeatureConfig>(value)
            21 -> emitWithDefault<CheckoutFeatureConfig>(value)
            22 -> emitWithDefault<BaseUrlFeatureConfiguration>(value)
            23 -> emitWithDefault<BaseUrlFeatureConfiguration>(value)
            24 -> emitWithDefault<BaseUrlFeatureConfiguration>(value)
            // As with every branch, classId 25 or 26 with a non-null value forwards that value
            // without any log.
            25 -> emitWithDefault<SearchFeatureConfiguration>(value)
            26 -> emitWithDefault<SearchFeatureConfiguration>(value)
            27 -> emitWithDefault<BaseUrlFeatureConfiguration>(value)
            28 -> emitConfigState(value)
            else -> emitWithDefault<MyFenmeniaUrlsFeatureConfig>(value)
        }
    }

    /**
     * Case 28 lands here and emits exactly as the else branch does, with
     * MyFenmeniaUrlsFeatureConfig in the log message and the same default on null.
     */
    private suspend fun emitConfigState(value: Any?) =
        emitWithDefault<MyFenmeniaUrlsFeatureConfig>(value)
}
