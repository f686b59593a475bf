/*
 * Merges the PartialConfiguration lists from several contributors into one shared Configuration
 * flow, and decodes single feature values from it. Contributors are sorted by
 * ContributorComparator. Each contributor's stream gets a timeout fallback and error handling,
 * then all streams are combined. For a repeated featureName, the entry from the later contributor
 * in sorted order wins. The result is deduplicated and checked for base URL changes. It is then
 * shared eagerly in the given scope, replaying the latest value, so getOrNull collectors get the
 * current configuration at once.
 */
package com.ralnenix.ogkit.base.configuration

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlWillChangeCallback
import com.ralnenix.ogkit.base.performance.Performance

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.shareIn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import timber.log.Timber

/**
 * The ConfigurationRepository folds multiple partial configurations to one the configuration flow.
 *
 * @property contributors a list of [ConfigurationContributor] implementations responsible
 * for contributing [PartialConfiguration] data to the accumulatedConfiguration flow.
 * At least one [ConfigurationContributor] is required.
 * @property baseUrlWillChangeCallbacks a list of callbacks called when an updated configuration is
 * received with an url that differs from the previous.
 * */
internal class ConfigurationRepository(
    contributors: List<ConfigurationContributor>,
    private val baseUrlWillChangeCallbacks: List<BaseUrlWillChangeCallback>,
    private val coroutineScope: CoroutineScope,
    performance: Performance,
) {
    /**
     * Nullable so it can be cleared after the first emission, which makes stop run only once.
     */
    private var trace: Performance.CompoundTrace? =
        performance.newTrace("ConfigurationRepository.firstConfiguration", false)

    private val configuration: SharedFlow<Configuration> = run {
        // Construction fails with IllegalArgumentException when no contributor is given.
        if (contributors.isEmpty()) {
            throw IllegalArgumentException("At least one ConfigurationContributor required!")
        }

        Timber.i("All configuration contributors: $contributors")
        trace?.start()

        val baseUrlIdentifier = BaseUrlFeatureConfiguration().identifier
        // Captured by the onEach below; holds the last seen base URL, which may be null.
        var previousBaseUrl: String? = null

        contributors
            .sortedWith(ContributorComparator())
            .map { contributor ->
                // Fallback emission so that a silent contributor does not block the combined flow.
                val initialContributorValue = coroutineScope.async {
                    // combine emits only after every input has emitted once, so this null after
                    // the timeout lets the others proceed without this contributor.
                    delay(contributorEmissionTimeout)
                    Timber.w("$contributor did not emit a PartialConfiguration within $contributorEmissionTimeout!")
                    null as List<PartialConfiguration>?
                }

                merge(
                    contributor.partialConfigurations
                        .catch {
                            Timber.w(it, "Unable to process configuration by $contributor!")
                            // A failing contributor becomes a null entry, which filterNotNull
                            // drops, so the combined flow keeps running.
                            emit(null)
                        }.onEmpty {
                            Timber.w("$contributor did not emit a PartialConfiguration!")
                            // A contributor that completes without emitting is treated the same
                            // way as a failing one.
                            emit(null)
                        }
                        .onEach { initialContributorValue.cancel() },
                    flow { emit(initialContributorValue.await()) }
                )
            }
            .toTypedArray()
            .let { flows ->
                combine(*flows) { configurationArray ->
                    Configuration(
                        configurationArray
                            .filterNotNull()
                            .flatten()
                            .fold(mapOf<String, PartialConfiguration>()) { acc, configuration ->
                                (acc.toList() + (configuration.featureName to configuration)).toTypedArray().toMap()
                            }
                    )
                }
            }
            .distinctUntilChanged()
            .onEach { configuration ->
                val baseUrl = configuration.features[baseUrlIdentifier]?.value
                val previous = previousBaseUrl
                previousBaseUrl = baseUrl
                // Returns before any callback on the first configuration or when either URL is
                // null, and previousBaseUrl is still updated. Example: "a", then null, then "b"
                // fires nothing, because previous is null at the "b" step.
                if ((previous == null) or (baseUrl == null)) {
                    return@onEach
                }
                if (previous != baseUrl) {
                    Timber.d("New base URL detected: $baseUrl")
                    // onEach runs before shareIn, so callbacks see the change before subscribers
                    // receive the new configuration.
                    baseUrlWillChangeCallbacks.forEach { it.onBaseUrlWillChange(previous, baseUrl) }
                }
            }
            // The trace only measures the time until the first configuration is available.
            .onEach {
                // Runs on every emission, but after the first one trace is null and nothing
                // happens.
                trace?.stop()
                trace = null
            }
            .shareIn(coroutineScope, SharingStarted.Eagerly, replay = 1)
    }

    fun <T : Any> getOrNull(key: String, serializer: KSerializer<T>): Flow<T?> {
        return configuration.map { config ->
            try {
                // Yields null for a missing key. Example: a value of "42" with an Int serializer
                // yields 42.
                config.features[key]?.value?.let { Json.decodeFromString(serializer, it) }
            } catch (exception: SerializationException) {
                // Undecodable values become null without logging; other exceptions are logged and
                // also become null.
                null
            } catch (exception: Exception) {
                Timber.w(exception)
                null
            }
        }
    }

    companion object {
        private val contributorEmissionTimeout = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}
