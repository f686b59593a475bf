/*
 * Adapts a flow of nullable, untyped values into a flow of non-null feature configurations for a
 * downstream collector. Each value reaching emit is cast to FeatureConfiguration. A null is
 * replaced by the default configuration, and an info line is logged through Timber. The result
 * then goes to the wrapped collector, and the call suspends until that collector has handled it.
 * The integer fixed at construction picks one branch of a when expression, and every branch
 * forwards the same object; the branches differ only in the class named in the log line. The
 * wrapper keeps no mutable state of its own.
 */
package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.assortment.config.AssortmentFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.FirebaseCrashReportingFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.checkout.CheckoutFeatureConfig
import com.ralnenix.ogkit.download.DownloadFeatureConfig
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Passes each configuration on to [collector], substituting [defaultConfiguration] for null values.
 * [classId] only selects which feature configuration is named in the log message.
 */
class InboxUiConfigFlowCollector(
    private val collector: FlowCollector<Any>,
    private val defaultConfiguration: FeatureConfiguration,
    private val classId: Int
) :
    FlowCollector<Any?> {
    /**
     * Used by branch 28, this behaves exactly like the inline branches 25 and 26 and the else
     * branch, logging InboxFeatureConfig when the default is substituted. A non-null value that is
     * not a FeatureConfiguration makes the cast throw ClassCastException before anything is
     * emitted.
     */
    private suspend fun emitInboxFeatureConfig(value: Any?) {
        (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance") })
            .run {
                // Inside run, this is the chosen configuration, so the downstream collector never
                // receives null here; any exception it throws propagates out of this suspend call.
                collector.emit(this)
            }
    }

    /**
     * Called once per upstream value. Values keep their order because each call waits for the
     * downstream emit to return before it returns itself.
     */
    override suspend fun emit(value: Any?) {
        // classId never changes for an instance, so the same branch runs for every value. For
        // example, classId 9 with a null value logs CheckoutFeatureConfig and emits
        // defaultConfiguration. With a non-null configuration, it emits that configuration
        // unchanged and logs nothing.
        when (classId) {
            // Ids 0 and 27 both name UrlMappingFeatureConfig. The log sits inside also on the
            // right of the elvis, so it runs only when the value is null. Because also returns
            // defaultConfiguration itself, logging does not change what is emitted.
            0 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // Ids 1 and 2 both name AssortmentFeatureConfiguration in the log.
            1 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${AssortmentFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // Duplicate ids for one feature behave identically; which of them a caller passes
            // affects nothing but the log label.
            2 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${AssortmentFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // BaseUrlFeatureConfiguration is named by ids 3, 4, 11, 12, 15 and 16.
            3 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            4 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // Ids 5 and 6 name AllowedDomainsFeatureConfiguration.
            5 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${AllowedDomainsFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            6 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${AllowedDomainsFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // Ids 7 and 8 name FirebaseCrashReportingFeatureConfiguration.
            7 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${FirebaseCrashReportingFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            8 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${FirebaseCrashReportingFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // CheckoutFeatureConfig is named by ids 9, 10, 13, 14 and 17 through 20.
            9 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            10 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // Second run of BaseUrlFeatureConfiguration ids, identical to branches 3 and 4.
            11 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            12 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // Since every branch forwards identically, changing what one feature emits would mean
            // editing each of its ids, for example all six base URL branches.
            13 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            14 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            15 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            16 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            17 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            18 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            19 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            20 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${CheckoutFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // Ids 21 to 24 name DownloadFeatureConfig.
            21 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${DownloadFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            22 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${DownloadFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            23 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${DownloadFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            24 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${DownloadFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // InboxFeatureConfig is named by ids 25 and 26 here, by 28 through the helper, and by
            // any other id through else.
            25 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            26 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            // Second UrlMappingFeatureConfig id, logging the same text as id 0.
            27 -> {
                (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance") })
                    .run {
                        collector.emit(this)
                    }
            }
            28 -> {
                // Delegates to the helper instead of repeating the expression inline; the outcome
                // equals branch 25 for the same input.
                emitInboxFeatureConfig(value)
            }
            else -> (value as FeatureConfiguration? ?: defaultConfiguration.also { Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance") })
                .run {
                    // Reached for negative ids and ids above 28, so an unlisted classId still
                    // forwards values instead of failing. Only the log label falls back to
                    // InboxFeatureConfig.
                    collector.emit(this)
                }
        }
    }
}
