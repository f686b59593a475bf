/*
 * Wraps an upstream flow so that each upstream value passes through a wrapper collector, chosen by
 * classId, before it reaches the downstream collector. classId picks both the wrapper type and an
 * integer that is handed to the wrapper together with the shared configuration. Nothing is cached,
 * so each call to collect starts a fresh collection of upstream.
 */
package de.fenmenia.nga.base.airship

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import de.fenmenia.nga.cart.ConfigFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * upstream, configuration and classId are fixed at construction, so one instance can be collected
 * many times and always takes the same branch.
 */
internal class AirshipConfigFlow(
    private val upstream: Flow<Any?>,
    private val configuration: FeatureConfiguration,
    private val classId: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId 0 to 14 selects ConfigStateCollector and 15 to 28 selects ConfigFlowCollector;
        // any other value, including negatives or anything above 28, falls to the else branch and
        // uses ConfigFlowCollector with 29.
        when(this.classId) {
            // The integers do not follow classId in a simple pattern: classId 0 passes 17, classId
            // 1 passes 2, and each later step adds 2 up to classId 8, which passes 16; classId 9
            // then jumps to 19 and steps by 2 again up to 29.
            0 -> upstream.collect(ConfigStateCollector(collector, configuration, 17))
            1 -> upstream.collect(ConfigStateCollector(collector, configuration, 2))
            2 -> upstream.collect(ConfigStateCollector(collector, configuration, 4))
            3 -> upstream.collect(ConfigStateCollector(collector, configuration, 6))
            4 -> upstream.collect(ConfigStateCollector(collector, configuration, 8))
            5 -> upstream.collect(ConfigStateCollector(collector, configuration, 10))
            6 -> upstream.collect(ConfigStateCollector(collector, configuration, 12))
            7 -> upstream.collect(ConfigStateCollector(collector, configuration, 14))
            8 -> upstream.collect(ConfigStateCollector(collector, configuration, 16))
            9 -> upstream.collect(ConfigStateCollector(collector, configuration, 19))
            10 -> upstream.collect(ConfigStateCollector(collector, configuration, 21))
            11 -> upstream.collect(ConfigStateCollector(collector, configuration, 23))
            12 -> upstream.collect(ConfigStateCollector(collector, configuration, 25))
            13 -> upstream.collect(ConfigStateCollector(collector, configuration, 27))
            14 -> upstream.collect(ConfigStateCollector(collector, configuration, 29))
            // In this range the values run 2, 4, 6, 8, then switch to odd numbers; for example,
            // classId 19 passes 9, not 10, and classId 28 passes 27.
            15 -> upstream.collect(ConfigFlowCollector(collector, configuration, 2))
            16 -> upstream.collect(ConfigFlowCollector(collector, configuration, 4))
            17 -> upstream.collect(ConfigFlowCollector(collector, configuration, 6))
            18 -> upstream.collect(ConfigFlowCollector(collector, configuration, 8))
            19 -> upstream.collect(ConfigFlowCollector(collector, configuration, 9))
            20 -> upstream.collect(ConfigFlowCollector(collector, configuration, 11))
            21 -> upstream.collect(ConfigFlowCollector(collector, configuration, 13))
            22 -> upstream.collect(ConfigFlowCollector(collector, configuration, 15))
            23 -> upstream.collect(ConfigFlowCollector(collector, configuration, 17))
            24 -> upstream.collect(ConfigFlowCollector(collector, configuration, 19))
            25 -> upstream.collect(ConfigFlowCollector(collector, configuration, 21))
            26 -> upstream.collect(ConfigFlowCollector(collector, configuration, 23))
            27 -> upstream.collect(ConfigFlowCollector(collector, configuration, 25))
            28 -> upstream.collect(ConfigFlowCollector(collector, configuration, 27))
            else -> upstream.collect(ConfigFlowCollector(collector, configuration, 29))
        }
    }
}
