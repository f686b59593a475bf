/*
 * Wraps an upstream flow so that collecting it sends every upstream value through a collector
 * chosen by classId. Work happens only inside collect: each call subscribes to upstream again and
 * builds a fresh collector around the downstream one, handing it the same configuration. Fenmenia
 * collectors serve classId 1 through 15, and plain ConfigFlowCollector instances serve 0 and
 * everything from 16 up.
 */
package de.fenmenia.nga.api

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import de.fenmenia.nga.FenmeniaConfigFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream is untyped and this flow emits Any?, so nothing here checks element types; the chosen
 * collector has to accept whatever upstream produces.
 */
class ConfigFlow(
    val upstream: Flow<*>,
    val configuration: FeatureConfiguration,
    val classId: Int
) : Flow<Any?> {

    // classId selects the collector that maps upstream values for a given configuration
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The selector passed to each collector is not classId itself, and the same number means
        // different cases in the two collector types. For example, 25 appears for both a Fenmenia
        // collector and a plain one. Any classId not listed, including negatives and values above
        // 28, falls to a ConfigFlowCollector with selector 27.
        when (classId) {
            // classId 0 is the only value below 16 that gets a plain collector.
            0 -> upstream.collect(ConfigFlowCollector(collector, configuration, 0))
            1 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 1))
            2 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 0))
            // From classId 3 through 12 the selector rises by two each step, from 4 up to 22.
            3 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 4))
            4 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 6))
            5 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 8))
            6 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 10))
            7 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 12))
            8 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 14))
            9 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 16))
            10 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 18))
            11 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 20))
            12 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 22))
            // The sequence breaks here: classId 13 passes 25 and classId 14 passes 24, then
            // classId 15 passes 28.
            13 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 25))
            14 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 24))
            15 -> upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 28))
            16 -> upstream.collect(ConfigFlowCollector(collector, configuration, 1))
            17 -> upstream.collect(ConfigFlowCollector(collector, configuration, 3))
            18 -> upstream.collect(ConfigFlowCollector(collector, configuration, 5))
            19 -> upstream.collect(ConfigFlowCollector(collector, configuration, 8))
            20 -> upstream.collect(ConfigFlowCollector(collector, configuration, 10))
            21 -> upstream.collect(ConfigFlowCollector(collector, configuration, 12))
            22 -> upstream.collect(ConfigFlowCollector(collector, configuration, 14))
            // classId 23 passes 7, below its neighbours' 14 and 16, so the plain selectors do not
            // grow with classId.
            23 -> upstream.collect(ConfigFlowCollector(collector, configuration, 7))
            24 -> upstream.collect(ConfigFlowCollector(collector, configuration, 16))
            25 -> upstream.collect(ConfigFlowCollector(collector, configuration, 19))
            26 -> upstream.collect(ConfigFlowCollector(collector, configuration, 21))
            27 -> upstream.collect(ConfigFlowCollector(collector, configuration, 23))
            // The last listed case passes 25, two below the fallback's 27.
            28 -> upstream.collect(ConfigFlowCollector(collector, configuration, 25))
            else -> upstream.collect(ConfigFlowCollector(collector, configuration, 27))
        }
    }

}
