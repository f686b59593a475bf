/*
 * Adapts an upstream flow so that it is collected through a wrapper collector picked by classId,
 * and the wrapper forwards to the downstream FlowCollector. Each collect call builds a fresh
 * wrapper from three things: the downstream collector, the shared configuration and an integer
 * fixed per classId. It then suspends in upstream.collect until the upstream finishes or throws.
 * Ids 0 to 14 pick ConfigFlowCollector and every other id picks ConfigStateFlowCollector, so the
 * classId given at construction fixes the behaviour of every collection of this flow.
 */
package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.network.ConfigStateFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// classId selects which collector type and variant wraps the upstream flow
class ConfigFlowTransform<T>(private val upstream: Flow<T>, private val configuration: FeatureConfiguration, private val classId: Int) : Flow<T?> {

    /**
     * There is no exception handling here, so a failure from upstream or from the wrapper reaches
     * the caller unchanged. The wrapper is local to this call, so repeated or concurrent
     * collections never share a wrapper instance.
     */
    public override suspend fun collect(collector: FlowCollector<T?>) {
        when (classId) {
            // Id 0 breaks the doubling pattern of the ids that follow and passes 27.
            0 -> {
                val value = ConfigFlowCollector(collector, configuration, 27)
                upstream.collect(value)
            }
            // Ids 1 to 13 pass twice their id: id 1 gives 2 and id 7 gives 14.
            1 -> {
                val value = ConfigFlowCollector(collector, configuration, 2)
                upstream.collect(value)
            }
            2 -> {
                val value = ConfigFlowCollector(collector, configuration, 4)
                upstream.collect(value)
            }
            3 -> {
                val value = ConfigFlowCollector(collector, configuration, 6)
                upstream.collect(value)
            }
            4 -> {
                val value = ConfigFlowCollector(collector, configuration, 8)
                upstream.collect(value)
            }
            5 -> {
                val value = ConfigFlowCollector(collector, configuration, 10)
                upstream.collect(value)
            }
            6 -> {
                val value = ConfigFlowCollector(collector, configuration, 12)
                upstream.collect(value)
            }
            7 -> {
                val value = ConfigFlowCollector(collector, configuration, 14)
                upstream.collect(value)
            }
            8 -> {
                val value = ConfigFlowCollector(collector, configuration, 16)
                upstream.collect(value)
            }
            9 -> {
                val value = ConfigFlowCollector(collector, configuration, 18)
                upstream.collect(value)
            }
            10 -> {
                val value = ConfigFlowCollector(collector, configuration, 20)
                upstream.collect(value)
            }
            11 -> {
                val value = ConfigFlowCollector(collector, configuration, 22)
                upstream.collect(value)
            }
            12 -> {
                val value = ConfigFlowCollector(collector, configuration, 24)
                upstream.collect(value)
            }
            13 -> {
                val value = ConfigFlowCollector(collector, configuration, 26)
                upstream.collect(value)
            }
            // Id 14 passes 29, not the 28 that doubling would give.
            14 -> {
                val value = ConfigFlowCollector(collector, configuration, 29)
                upstream.collect(value)
            }
            // From here on the state collector is used. Ids 15 to 26 pass twice the id minus 14:
            // id 15 gives 2 and id 20 gives 12.
            15 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 2)
                upstream.collect(value)
            }
            16 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 4)
                upstream.collect(value)
            }
            17 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 6)
                upstream.collect(value)
            }
            18 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 8)
                upstream.collect(value)
            }
            19 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 10)
                upstream.collect(value)
            }
            20 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 12)
                upstream.collect(value)
            }
            21 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 14)
                upstream.collect(value)
            }
            22 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 16)
                upstream.collect(value)
            }
            23 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 18)
                upstream.collect(value)
            }
            24 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 20)
                upstream.collect(value)
            }
            25 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 22)
                upstream.collect(value)
            }
            26 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 24)
                upstream.collect(value)
            }
            // Ids 27 and 28 leave that pattern and pass 25 and 27, where it would give 26 and 28.
            27 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 25)
                upstream.collect(value)
            }
            28 -> {
                val value = ConfigStateFlowCollector(collector, configuration, 27)
                upstream.collect(value)
            }
            else -> {
                // Reached for id 29 and above and for any negative id. All of them pass 29 to the
                // state collector, so an out-of-range id falls back here silently rather than
                // failing.
                val value = ConfigStateFlowCollector(collector, configuration, 29)
                upstream.collect(value)
            }
        }
    }
}
