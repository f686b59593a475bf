/*
 * Wraps an upstream flow of untyped values so that collecting it sends every upstream element
 * through a wrapper collector chosen by an integer; the wrapper is given the downstream
 * FlowCollector and the FeatureConfiguration. Nothing runs until collect is called. Each call
 * invokes upstream.collect anew with a freshly built wrapper, so control passes from collect into
 * upstream, and upstream hands each element to that wrapper. What reaches the downstream collector
 * is decided by the wrapper's own code. The class keeps no mutable state of its own, so one
 * instance can be collected more than once.
 */
package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.network.NetworkConfigStateCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds its three constructor values unchanged. classId is read only inside collect, so an
 * instance's routing is fixed when it is built.
 */
internal class ConfigFlow(
    private val upstream: Flow<Any?>,
    private val configuration: FeatureConfiguration,
    private val classId: Int,
) : Flow<Any?> {

    // classId picks which collector variant maps the upstream values.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Values 0 to 14 select ConfigFlowCollector and 15 to 28 select
        // NetworkConfigStateCollector. Any other value, including a negative one, reaches the else
        // branch, which uses NetworkConfigStateCollector with id 28. In most branches the id
        // passed on differs from classId, so editing a number here changes which variant handles
        // the values.
        when (classId) {
            // Branches 0 and 1 are the only ones that pass classId through unchanged.
            0 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 0
            ))
            // Every branch constructs a new wrapper for each collect call, so no wrapper instance
            // is shared between two collections.
            1 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 1
            ))
            // From here to branch 13 the id passed on is 2 * classId - 1; for example, classId 5
            // gives 9 and classId 13 gives 25.
            2 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 3
            ))
            3 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 5
            ))
            4 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 7
            ))
            5 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 9
            ))
            6 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 11
            ))
            7 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 13
            ))
            8 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 15
            ))
            9 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 17
            ))
            10 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 19
            ))
            11 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 21
            ))
            12 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 23
            ))
            13 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 25
            ))
            // Branch 14 breaks that odd-number pattern: it passes 28, not 27.
            14 -> upstream.collect(ConfigFlowCollector(
                collector = collector,
                configuration = configuration,
                classId = 28
            ))
            // The network collector range restarts the odd sequence with the id 2 * (classId - 15)
            // + 1, so classId 15 gives 1, 20 gives 11 and 26 gives 23.
            15 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 1
            ))
            16 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 3
            ))
            17 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 5
            ))
            18 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 7
            ))
            19 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 9
            ))
            20 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 11
            ))
            21 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 13
            ))
            22 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 15
            ))
            23 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 17
            ))
            24 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 19
            ))
            25 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 21
            ))
            26 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 23
            ))
            // Branch 27 leaves the sequence and passes 0 to the network collector.
            27 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 0
            ))
            // Branch 28 passes 26, while the else branch below passes 28, so the two lead to
            // different network collector ids.
            28 -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 26
            ))
            else -> upstream.collect(NetworkConfigStateCollector(
                collector = collector,
                configuration = configuration,
                classId = 28
            ))
        }
    }
}
