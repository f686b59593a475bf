package com.ralnenix.ogkit.push

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * Wraps a FlowCollector and emits a default configuration in place of null values.
 *
 * @param collector      FlowCollector to pass emitted values.
 * @param logClass       For which class are we emitting stuff, default instances etc. Similar to a tag for logging output
 */
class ConfigFlowCollector(
    private val collector: FlowCollector<FeatureConfiguration>,
    private val defaultConfiguration: FeatureConfiguration,
    private val logClass: KClass<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast accepts only null or a FeatureConfiguration; any other value throws
        // ClassCastException instead of falling back to the default.
        val instance = value as FeatureConfiguration?
            ?: run {
                Timber.i("Flow for $logClass (including alternative names) emitting default instance")
                defaultConfiguration
            }
        // Downstream never sees null, so a missing configuration always reaches it as the default.
        collector.emit(instance)
    }
}
