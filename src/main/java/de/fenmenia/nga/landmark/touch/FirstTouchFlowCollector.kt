/*
 * Wraps a downstream FlowCollector so that each incoming value is either passed on as it is or,
 * when it is null, replaced by a fallback configuration given at construction. The three
 * constructor values are the only state, and none of them change after creation, so one instance
 * gives the same result for the same input however many times emit runs. Control enters only
 * through emit, which picks a branch by classId, casts the value, and then calls the wrapped
 * collector once, unless the cast throws first. classId affects nothing except the text of the
 * info log written when the fallback is used.
 */
package de.fenmenia.nga.landmark.touch

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.push.PushFeatureConfiguration

import de.fenmenia.nga.base.ImageServerFeatureConfig
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.engagementUI.EngagementFeatureConfig
import de.fenmenia.nga.foryou.data.ForYouFeatureConfig
import de.fenmenia.nga.lastviewedproducts.LastViewedProductsFeatureConfig
import de.fenmenia.nga.mybonprix.data.MyFenmeniaFeatureConfig
import de.fenmenia.nga.mybonprix.data.MyFenmeniaOptInsFeatureConfig

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

// Forwards feature configurations downstream, replacing a missing (null) one with the default instance.
class FirstTouchFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val defaultConfiguration: FeatureConfiguration,
    private val classId: Int
) : FlowCollector<Any?> {
    /**
     * Every branch behaves the same way: a non-null value is forwarded unchanged, and null becomes
     * defaultConfiguration. classId only chooses which class name appears in the log line. For
     * example, with classId 14 and value null, the log names MyFenmeniaFeatureConfig and downstream
     * receives defaultConfiguration.
     */
    override suspend fun emit(value: Any?) {
        // The dispatch is on a plain Int with no range check. Ids 0 to 28 each have their own
        // branch, and any other value, negative ones included, reaches else, which logs the same
        // class name as 28.
        when (classId) {
            0 -> {
                // Casting to a nullable type lets null through, so null takes the fallback branch.
                // A non-null value of any other type makes the cast throw ClassCastException
                // before anything is logged or emitted, and that exception propagates out of emit
                // to whoever called it. The same holds in every branch below.
                if (value as FeatureConfiguration? != null) {
                    // The reference that arrived is handed on directly. Nothing from the default
                    // is merged into a configuration that is present, so a non-null value is never
                    // filled in from the fallback.
                    collector.emit(value)
                } else {
                    // Timber.i writes at info level only through trees planted elsewhere; if none
                    // are planted, the message is dropped but the default is still emitted. The
                    // log comes before the suspending call, so it is written even if downstream
                    // throws or the coroutine is cancelled there.
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    // The same instance from the constructor is sent for every null, so two null
                    // emissions in a row deliver the identical object twice.
                    collector.emit(defaultConfiguration)
                }
            }
            // Ids 1, 2, 5 and 6 all log InboxFeatureConfig. Their branches are identical, so
            // passing one of these ids instead of another changes nothing that can be observed.
            1 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            2 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // Ids 3 and 4 both log UrlMappingFeatureConfig and otherwise behave like every other
            // branch.
            3 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            4 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            5 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            6 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // Id 7 writes the same BaseUrlFeatureConfiguration message as id 0, so a log line
            // naming that class cannot tell the two ids apart.
            7 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // LastViewedProductsFeatureConfig is logged for ids 8, 9, 12 and 13. For example,
            // classId 12 with a null value logs that name and then emits defaultConfiguration.
            8 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${LastViewedProductsFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            9 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${LastViewedProductsFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // Ids 10 and 11 are the only ones that log ImageServerFeatureConfig.
            10 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${ImageServerFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            11 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${ImageServerFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            12 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${LastViewedProductsFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            13 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${LastViewedProductsFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // MyFenmeniaFeatureConfig is logged for ids 14, 15, 24 and 27.
            14 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${MyFenmeniaFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // Id 15 matches id 14 line for line, so only the classId passed to the constructor
            // distinguishes the two instances; their output is the same.
            15 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${MyFenmeniaFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // MyFenmeniaUrlsFeatureConfig is logged for ids 16, 17, 22 and 23.
            16 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${MyFenmeniaUrlsFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            17 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${MyFenmeniaUrlsFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // Ids 18 and 19 are the only pair that names MyFenmeniaOptInsFeatureConfig in the
            // fallback log.
            18 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${MyFenmeniaOptInsFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            19 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${MyFenmeniaOptInsFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // Ids 20 and 21 both log PushFeatureConfiguration.
            20 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${PushFeatureConfiguration::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            21 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${PushFeatureConfiguration::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // For example, classId 22 with a non-null configuration forwards it and logs nothing.
            // The id only shows up in output when the value is null.
            22 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${MyFenmeniaUrlsFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            23 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${MyFenmeniaUrlsFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            24 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${MyFenmeniaFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // Ids 25 and 26 both log EngagementFeatureConfig.
            25 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${EngagementFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            26 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${EngagementFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            27 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${MyFenmeniaFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            // Id 28 is the only numbered branch that names ForYouFeatureConfig, and else reuses
            // that name for every id outside 0 to 28.
            28 -> {
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${ForYouFeatureConfig::class} (including alternative names) emitting default instance")
                    collector.emit(defaultConfiguration)
                }
            }
            else -> {
                // For example, classId 40 or -1 with a null value logs ForYouFeatureConfig and
                // emits defaultConfiguration, while a non-null configuration passes through
                // unchanged, just as it does in the numbered branches.
                if (value as FeatureConfiguration? != null) {
                    collector.emit(value)
                } else {
                    Timber.i("Flow for ${ForYouFeatureConfig::class} (including alternative names) emitting default instance")
                    // The call suspends until the wrapped collector has handled the value, so a
                    // slow downstream also holds up whichever producer is calling emit on this
                    // wrapper.
                    collector.emit(defaultConfiguration)
                }
            }
        }
    }
}
