/*
 * Sits between a flow of nullable feature configurations and a downstream collector that needs
 * non-null values. Each value passes through emit, which picks a configuration class from classId,
 * and then through emitOrDefault, which does the null check and forwards the result. The class
 * only shapes the log text and never changes what is emitted. Nothing changes after construction,
 * so every emission follows the same path.
 */
package de.fenmenia.nga

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.tracking.api.TrackingFeatureConfiguration
import com.ralnenix.ogkit.tracking.firebase.FirebaseTrackingFeatureConfiguration
import com.ralnenix.ogkit.update.AppUpdateFeatureConfiguration
import com.ralnenix.ogkit.web.WebFeatureConfiguration
import de.fenmenia.nga.base.tracking.AirshipTrackingFeatureConfig
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * Flow collector that forwards each emitted [FeatureConfiguration] to [collector],
 * replacing a null value with [defaultConfiguration] and logging which configuration type fell back.
 * [classId] selects the configuration type named in the log message.
 */
class DefaultConfigFlowCollector(
    private val collector: FlowCollector<FeatureConfiguration>,
    private val defaultConfiguration: FeatureConfiguration,
    private val classId: Int,
) : FlowCollector<FeatureConfiguration?> {

    /**
     * The branch chosen affects only the class named in the log, never the value sent on. Several
     * ids share a class; for example, 5 through 12 all log AppUpdateFeatureConfiguration. For
     * classId 7 and a null value, the log names AppUpdateFeatureConfiguration and
     * defaultConfiguration is emitted.
     */
    override suspend fun emit(value: FeatureConfiguration?) {
        when (classId) {
        0 -> collector.emitOrDefault(value, UrlMappingFeatureConfig::class)
        1 -> collector.emitOrDefault(value, TrackingFeatureConfiguration::class)
        2 -> collector.emitOrDefault(value, TrackingFeatureConfiguration::class)
        3 -> collector.emitOrDefault(value, FirebaseTrackingFeatureConfiguration::class)
        4 -> collector.emitOrDefault(value, FirebaseTrackingFeatureConfiguration::class)
        5 -> collector.emitOrDefault(value, AppUpdateFeatureConfiguration::class)
        6 -> collector.emitOrDefault(value, AppUpdateFeatureConfiguration::class)
        7 -> collector.emitOrDefault(value, AppUpdateFeatureConfiguration::class)
        8 -> collector.emitOrDefault(value, AppUpdateFeatureConfiguration::class)
        9 -> collector.emitOrDefault(value, AppUpdateFeatureConfiguration::class)
        10 -> collector.emitOrDefault(value, AppUpdateFeatureConfiguration::class)
        11 -> collector.emitOrDefault(value, AppUpdateFeatureConfiguration::class)
        12 -> collector.emitOrDefault(value, AppUpdateFeatureConfiguration::class)
        13 -> collector.emitOrDefault(value, BaseUrlFeatureConfiguration::class)
        14 -> collector.emitOrDefault(value, BaseUrlFeatureConfiguration::class)
        15 -> collector.emitOrDefault(value, WebFeatureConfiguration::class)
        16 -> collector.emitOrDefault(value, WebFeatureConfiguration::class)
        17 -> collector.emitOrDefault(value, BasicAuthFeatureConfiguration::class)
        18 -> collector.emitOrDefault(value, BasicAuthFeatureConfiguration::class)
        19 -> collector.emitOrDefault(value, WebFeatureConfiguration::class)
        20 -> collector.emitOrDefault(value, WebFeatureConfiguration::class)
        21 -> collector.emitOrDefault(value, BaseUrlFeatureConfiguration::class)
        22 -> collector.emitOrDefault(value, BaseUrlFeatureConfiguration::class)
        23 -> collector.emitOrDefault(value, UrlMappingFeatureConfig::class)
        24 -> collector.emitOrDefault(value, BaseUrlFeatureConfiguration::class)
        25 -> collector.emitOrDefault(value, BaseUrlFeatureConfiguration::class)
        26 -> collector.emitOrDefault(value, BaseUrlFeatureConfiguration::class)
        27 -> collector.emitOrDefault(value, BaseUrlFeatureConfiguration::class)
        // Id 28 and every id the branches above do not list, including negative ones, land on
        // AirshipTrackingFeatureConfig.
        28 -> collector.emitOrDefault(value, AirshipTrackingFeatureConfig::class)
        else -> collector.emitOrDefault(value, AirshipTrackingFeatureConfig::class)
        }
    }

    /**
     * Written as an extension so that this is the downstream collector passed as receiver. type is
     * used only inside the log message.
     */
    private suspend fun FlowCollector<FeatureConfiguration>.emitOrDefault(
        value: FeatureConfiguration?,
        type: KClass<*>
    ) {
        // A mutable copy lets the fallback be assigned without touching the parameter.
        var config = value
        if (config == null) {
            // Only null values are logged, so non-null configurations pass through without a log
            // line.
            Timber.i("Flow for $type (including alternative names) emitting default instance")
            // The same defaultConfiguration object is forwarded for every null that arrives.
            config = defaultConfiguration
        }
        // The call suspends until the downstream collector has handled the value, and any
        // exception it throws reaches the caller of emit.
        this.emit(config)
    }
}
