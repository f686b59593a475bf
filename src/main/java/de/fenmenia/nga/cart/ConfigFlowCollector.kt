/*
 * Turns a flow of nullable feature configurations into a flow of non-null ones. Each value given
 * to emit is passed to the wrapped downstream collector, and a null is replaced by the fixed
 * default supplied at construction. The integer id only picks which configuration class is named
 * in the info log written when that fallback is used, and the emitted value never depends on it.
 * An instance can act as the collector for a Flow<FeatureConfiguration?>, so downstream code
 * receives only non-null values, and no state is kept between calls beyond the three read-only
 * constructor properties.
 */
package de.fenmenia.nga.cart

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig

import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.brame.BrameFeatureConfig
import de.fenmenia.nga.consent.ConsentBannerFeatureConfiguration
import de.fenmenia.nga.engagementUI.EngagementFeatureConfig
import de.fenmenia.nga.foryou.data.ForYouFeatureConfig

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Passes each configuration on to [collector]; when the upstream emits null,
 * logs it and emits [defaultConfiguration] instead.
 * [classId] selects which configuration class is named in the log message.
 */
public class ConfigFlowCollector public constructor (
    val collector: FlowCollector<FeatureConfiguration>,
    val defaultConfiguration: FeatureConfiguration,
    val classId: Int,
): FlowCollector<FeatureConfiguration?> {

    /**
     * Suspends until the downstream collector has handled the value, so the upstream cannot
     * deliver its next element earlier. Any exception thrown downstream leaves this call
     * unchanged. Calls do not depend on each other, so a run of nulls logs the message and emits
     * the default once for each null.
     */
    override suspend fun emit(value: FeatureConfiguration?) {
        // The when only chooses the log text: every branch, including else, does the same thing,
        // which is value ?: default followed by forwarding. For example, classId 5 with a non-null
        // config X emits X and logs nothing, while classId 5 with null logs the
        // UrlMappingFeatureConfig name and emits defaultConfiguration. The when evaluates to the
        // Unit that collector.emit returns, and that is what return yields.
        return when (classId) {
            // Ids 0, 7, 8 and 9 all log the cart configuration name. CartFeatureConfig is used
            // without an import, so it resolves from this file's own package.
            0 -> {
                (value ?: run {
                    // The elvis operator runs this block only when value is null, so the log line
                    // is written only on the fallback path and a present configuration passes
                    // through without logging.
                    Timber.i("Flow for ${CartFeatureConfig::class} (including alternative names) emitting default instance")
                    // The last expression of run becomes its result, so the default instance is
                    // what reaches let.
                    defaultConfiguration
                }).let {
                    // Logging happens before this call, so the fallback message appears before the
                    // downstream collector sees the default.
                    collector.emit(it)
                }
            }

            // Ids 1 through 4 all log the same BrameFeatureConfig name, and editing one branch's
            // message affects only that id.
            1 -> {
                (value ?: run {
                    Timber.i("Flow for ${BrameFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            2 -> {
                (value ?: run {
                    Timber.i("Flow for ${BrameFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            3 -> {
                (value ?: run {
                    Timber.i("Flow for ${BrameFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            4 -> {
                (value ?: run {
                    Timber.i("Flow for ${BrameFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            // Ids 5, 6, 16 and 17 share the UrlMappingFeatureConfig name in their message.
            5 -> {
                (value ?: run {
                    Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            6 -> {
                (value ?: run {
                    Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            // Ids 7, 8 and 9 repeat the cart name already used for id 0, so any of these ids
            // produces the same log text.
            7 -> {
                (value ?: run {
                    Timber.i("Flow for ${CartFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            8 -> {
                (value ?: run {
                    Timber.i("Flow for ${CartFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            9 -> {
                (value ?: run {
                    Timber.i("Flow for ${CartFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            // Ids 10, 11 and 18 through 21 all log BaseUrlFeatureConfiguration.
            10 -> {
                (value ?: run {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            11 -> {
                (value ?: run {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            // Ids 12 through 15 log the consent banner configuration name.
            12 -> {
                (value ?: run {
                    Timber.i("Flow for ${ConsentBannerFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            13 -> {
                (value ?: run {
                    Timber.i("Flow for ${ConsentBannerFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            14 -> {
                (value ?: run {
                    Timber.i("Flow for ${ConsentBannerFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            15 -> {
                (value ?: run {
                    Timber.i("Flow for ${ConsentBannerFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            16 -> {
                (value ?: run {
                    Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            17 -> {
                (value ?: run {
                    Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            18 -> {
                (value ?: run {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            19 -> {
                (value ?: run {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            20 -> {
                (value ?: run {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            21 -> {
                (value ?: run {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            // Ids 22 and 23 log EngagementFeatureConfig.
            22 -> {
                (value ?: run {
                    Timber.i("Flow for ${EngagementFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            23 -> {
                (value ?: run {
                    Timber.i("Flow for ${EngagementFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            // Ids 24 through 27 log ForYouFeatureConfig.
            24 -> {
                (value ?: run {
                    Timber.i("Flow for ${ForYouFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            25 -> {
                (value ?: run {
                    Timber.i("Flow for ${ForYouFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            26 -> {
                (value ?: run {
                    Timber.i("Flow for ${ForYouFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            27 -> {
                (value ?: run {
                    Timber.i("Flow for ${ForYouFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    collector.emit(it)
                }
            }

            // Id 28 logs MyFenmeniaUrlsFeatureConfig, the same name the else branch uses.
            28 -> {
                (value ?: run {
                    Timber.i("Flow for ${MyFenmeniaUrlsFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                }).let {
                    // Forwards the resolved value as it is, without wrapping or transforming it,
                    // just as every other branch does.
                    collector.emit(it)
                }
            }

            else -> {
                (value ?: run {
                    // This branch catches any classId outside 0 to 28, including negative values.
                    // Such an id still emits normally and logs as MyFenmeniaUrlsFeatureConfig, so a
                    // mistyped id does not fail.
                    Timber.i("Flow for ${MyFenmeniaUrlsFeatureConfig::class} (including alternative names) emitting default instance")
                    // Every fallback returns the same stored default, so downstream code that
                    // receives it more than once gets the same object each time.
                    defaultConfiguration
                }).let {
                    // As in every other branch, the downstream collector receives a non-null
                    // FeatureConfiguration, which matches its declared type.
                    collector.emit(it)
                }
            }
        }
    }
}
