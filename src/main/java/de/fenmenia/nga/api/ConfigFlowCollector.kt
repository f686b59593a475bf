/*
 * Passes each value of a flow of feature configurations on to a downstream FlowCollector, putting
 * a fixed fallback configuration in place of any null value. ConfigFlowCollector wraps the
 * downstream collector together with that fallback and an integer id, all set once in the
 * constructor and never changed, so an instance holds no other state. Each call to emit casts the
 * incoming value, logs through Timber when it is null, and then awaits the downstream emit before
 * returning. The id picks only which configuration class the log line names; the value handed on
 * does not depend on it.
 */
package de.fenmenia.nga.api

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.inbox.InboxFeatureConfig

import de.fenmenia.nga.appcheck.AppCheckFeatureConfig
import de.fenmenia.nga.engagementUI.EngagementFeatureConfig
import de.fenmenia.nga.home.HomeFeatureConfig
import de.fenmenia.nga.videofeed.VideoFeedFeatureConfig
import de.fenmenia.nga.web.AppbarSortIconFeatureConfig
import de.fenmenia.nga.web.FenmeniaWebFeatureConfig
import de.fenmenia.nga.web.NativeGalleryFeatureConfig

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Forwards feature configurations to [collector], replacing a missing (null) one with
 * [defaultConfiguration]. [classId] only selects which configuration class is named in the log.
 */
class ConfigFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val defaultConfiguration: FeatureConfiguration,
    private val classId: Int
) : FlowCollector<Any?> {
    /**
     * Returns only after collector.emit has returned, so a slow downstream collector suspends the
     * upstream flow at this call. A non-null value that is not a FeatureConfiguration throws
     * ClassCastException at the cast inside the chosen branch, and nothing is forwarded for it.
     * Any exception thrown by the downstream collector propagates out of this method.
     */
    override suspend fun emit(value: Any?) {
        // classId is fixed per instance, so every value of one flow takes the same branch. Every
        // branch runs the same cast, null check and emit and differs only in the class named in
        // the log text. For example, an instance built with classId 7 logs
        // BaseUrlFeatureConfiguration and emits defaultConfiguration when given null, and emits
        // the object unchanged when given a configuration object.
        when (classId) {
            1 -> {
                // The nullable cast lets null through without error, which is what makes the
                // fallback reachable; a non-null value of another type fails here, before any log
                // or emit.
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    // Logged at info level on every null value, not once per flow, so a source
                    // that keeps emitting null writes this line each time.
                    Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance")
                    // The same defaultConfiguration object is handed out for every null, so
                    // downstream receivers that keep or change it all see one shared instance.
                    defaultConfiguration
                } else {
                    v
                }
                // Forwards either the value as received or the fallback; the value is never
                // wrapped or copied here.
                collector.emit(e)
            }

            // Ids 1, 2, 16 and 17 all name UrlMappingFeatureConfig in the log, so with classId 2 a
            // null value gives the same log line as with classId 1.
            2 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Ids 3 and 4 both label the log with NativeGalleryFeatureConfig; behaviour matches
            // every other branch.
            3 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${NativeGalleryFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            4 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${NativeGalleryFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Ids 5 and 6 share the FenmeniaWebFeatureConfig label.
            5 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${FenmeniaWebFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            6 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${FenmeniaWebFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // BaseUrlFeatureConfiguration is named by eight ids: 7, 18 and 23 through 28.
            7 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Ids 8 and 9 share the HomeFeatureConfig label.
            8 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${HomeFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            9 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${HomeFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Ids 10 and 11 share the InboxFeatureConfig label.
            10 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            11 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${InboxFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Ids 12 and 13 share the EngagementFeatureConfig label.
            12 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${EngagementFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            13 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${EngagementFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Ids 14 and 15 share the AppbarSortIconFeatureConfig label.
            14 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${AppbarSortIconFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            15 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${AppbarSortIconFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Ids 16 and 17 reuse the UrlMappingFeatureConfig label of ids 1 and 2, so changing
            // the log text for that class means editing all four branches.
            16 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            17 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${UrlMappingFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Id 18 is one of the eight BaseUrlFeatureConfiguration branches, and each keeps its
            // own copy of the log call.
            18 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Ids 19 and 20 share the AppCheckFeatureConfig label.
            19 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${AppCheckFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            20 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${AppCheckFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Ids 21 and 22 share the VideoFeedFeatureConfig label.
            21 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${VideoFeedFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            22 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${VideoFeedFeatureConfig::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Ids 23 through 28 form a run of six branches that all name
            // BaseUrlFeatureConfiguration, together with ids 7 and 18.
            23 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            24 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            25 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            26 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            27 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Id 28 is the highest listed id; classId 29 falls through to the else branch and logs
            // FenmeniaApiFeatureConfiguration instead.
            28 -> {
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            // Id 0 and every id not listed, including negative ones and any above 28, log
            // FenmeniaApiFeatureConfiguration. An unknown classId therefore never fails; it only
            // labels the log with this class.
            0 -> {
                // Id 0 carries the same body as the else branch, so both must be edited together
                // to keep id 0 and unknown ids logging alike.
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${FenmeniaApiFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                collector.emit(e)
            }

            else -> {
                // Reached for any classId without its own branch; a value that is not a
                // FeatureConfiguration still throws here, as in the listed branches.
                val v: FeatureConfiguration? = value as FeatureConfiguration?
                val e = if (v == null) {
                    Timber.i("Flow for ${FenmeniaApiFeatureConfiguration::class} (including alternative names) emitting default instance")
                    defaultConfiguration
                } else {
                    v
                }
                // Last forwarding point: once it returns, emit completes and the upstream flow may
                // produce its next value.
                collector.emit(e)
            }
        }
    }
}
