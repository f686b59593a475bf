package com.ralnenix.ogkit.network

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.navigation.ExternalBrowserFeatureConfiguration
import com.ralnenix.ogkit.navigation.InAppBrowserFeatureConfiguration
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// classId selects which feature configuration flow this collector serves
@Suppress("USELESS_CAST")
class NetworkConfigStateCollector(
    private val collector: FlowCollector<Any?>,
    private val configuration: FeatureConfiguration,
    private val classId: Int
) : FlowCollector<Any?> {

    /**
     * Handles one value for the BaseUrlFeatureConfiguration flow. It logs the same message as the
     * else branch of emit and emits the same fallback.
     */
    private suspend fun emitBaseUrl(value: Any?) {
        // inlined is the only value tested below, so the raw value itself is never forwarded; it
        // reaches collector only after the cast.
        val inlined: FeatureConfiguration?
        if (value != null) {
            // The cast runs only when value is non-null. A non-null value that is not a
            // FeatureConfiguration throws ClassCastException here, before anything reaches
            // collector, so the downstream collector receives nothing for it.
            inlined = value as FeatureConfiguration
        } else {
            inlined = null
        }

        // This is the same test as in the numbered branches. A received configuration passes
        // through unchanged, so the fallback only ever covers null.
        if (inlined != null) {
            collector.emit(inlined)
        } else {
            // no value, so we emit the default instance
            Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
            // configuration is the same instance on every null emission, so a downstream
            // collector sees one shared object, not a fresh default each time.
            collector.emit(configuration)
        }
    }

    /**
     * Every branch has the same behaviour: a non-null value is cast to FeatureConfiguration and
     * forwarded, and null is replaced by configuration. The branches differ only in the class
     * named in the log line, so classId changes what gets logged, never what gets emitted.
     */
    override suspend fun emit(value: Any?) {
        // classId is fixed at construction and picks the class name that appears in the
        // default-instance log. Values outside 0 to 28, including negative ones, take the else
        // branch, which logs BaseUrlFeatureConfiguration.
        when (classId) {
            // Branch 0 names BaseUrlFeatureConfiguration by its fully qualified name. The class is
            // the same one logged by branches 7, 8, 11, 12, 19 to 22, 25 and 28 and by the else
            // branch, so the log line alone cannot tell these ids apart.
            0 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    // A null value never reaches this cast, so inlined is null only when the
                    // incoming value was null.
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    // The received configuration is passed through as is. The fallback is used
                    // only for null, never for any other particular value.
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    // The fallback is emitted in place of null, so collector never receives
                    // null from this collector.
                    collector.emit(configuration)
                }
            }
            // Branches 1 to 6 all log InboxFeatureConfig, so a default-instance log from any of
            // these six ids reads the same.
            1 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    // A non-null value of another type throws ClassCastException out of emit. It
                    // propagates to whoever collects the upstream flow, and collector gets nothing
                    // for that value.
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + InboxFeatureConfig::class + " (including alternative names) emitting default instance")
                    // configuration is the same object for every null, however many nulls arrive,
                    // so downstream equality checks see an unchanged value.
                    collector.emit(configuration)
                }
            }
            // This branch behaves exactly like branch 1, down to the InboxFeatureConfig name in
            // the log.
            2 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + InboxFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 1; only the classId that selects it differs.
            3 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + InboxFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 1; the emitted value never depends on the id.
            4 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + InboxFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 1, with the same cast, forward and
            // InboxFeatureConfig log.
            5 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + InboxFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branch 6 is the last id that logs InboxFeatureConfig; branch 7 switches back to
            // BaseUrlFeatureConfiguration.
            6 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + InboxFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branches 7 and 8 log BaseUrlFeatureConfiguration, so the logged class does not
            // follow the numeric order of classId.
            7 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 7, and like every branch it emits configuration
            // for null.
            8 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branch 9 names BottomNavigationFeatureConfig fully qualified, while branch 10 uses
            // the imported name. Both refer to the same class, so their logs match.
            9 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branches 10, 13, 14, 23 and 24 also log BottomNavigationFeatureConfig.
            10 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BottomNavigationFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branches 11 and 12 log BaseUrlFeatureConfiguration, the same as branch 0 and the
            // else branch.
            11 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 11.
            12 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branches 13 and 14 return to BottomNavigationFeatureConfig in the log and forward
            // values like every other branch.
            13 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BottomNavigationFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 13.
            14 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BottomNavigationFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branches 15 and 16 are the only ones that log InAppBrowserFeatureConfiguration.
            15 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + InAppBrowserFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 15.
            16 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + InAppBrowserFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branches 17 and 18 are the only ones that log ExternalBrowserFeatureConfiguration.
            17 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + ExternalBrowserFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 17.
            18 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + ExternalBrowserFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branches 19 to 22 all log BaseUrlFeatureConfiguration and behave identically.
            19 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 19.
            20 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 19.
            21 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 19; it is the last of that run.
            22 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branches 23 and 24 log BottomNavigationFeatureConfig, the same as branches 9, 10, 13
            // and 14.
            23 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BottomNavigationFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 23.
            24 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BottomNavigationFeatureConfig::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branch 25 logs BaseUrlFeatureConfiguration, with the same cast and fallback as the
            // branches above.
            25 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branches 26 and 27 are the only ones that log SessionFeatureConfiguration.
            26 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + SessionFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // This branch is identical to branch 26.
            27 -> {
                val inlined: FeatureConfiguration?
                if (value != null) {
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + SessionFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    collector.emit(configuration)
                }
            }
            // Branch 28 delegates to emitBaseUrl, which has the same cast, forward and default
            // logic as the inline branches and logs BaseUrlFeatureConfiguration.
            28 -> emitBaseUrl(value)
            else -> {
                // This is the fallback branch for any unlisted classId. It forwards non-null
                // values and substitutes configuration for null exactly like the numbered
                // branches.
                val inlined: FeatureConfiguration?
                if (value != null) {
                    // An unlisted classId is not rejected. Because this branch also logs
                    // BaseUrlFeatureConfiguration, it behaves exactly like branch 28.
                    inlined = value as FeatureConfiguration
                } else {
                    inlined = null
                }

                // The cast and the emit happen in that order, so a failed cast means no emission
                // for that value at all.
                if (inlined != null) {
                    collector.emit(inlined)
                } else {
                    // no value, so we emit the default instance
                    Timber.i("Flow for " + BaseUrlFeatureConfiguration::class + " (including alternative names) emitting default instance")
                    // Like every branch, this one emits configuration in place of null, so
                    // collector never sees a null from this collector.
                    collector.emit(configuration)
                }
            }
        }
    }
}
