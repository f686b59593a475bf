/*
 * Wraps an upstream flow of FeatureConfiguration and, when collected, routes every upstream value
 * through one of two collector wrappers. The wrapper is picked by classId, together with the
 * element type the downstream collector is treated as and an integer argument. Each wrapper gets
 * the downstream collector, the fixed config and that integer. No work starts until collect is
 * called, and each collect call starts a new collection of upstream.
 */
package de.fenmenia.nga.landmark.touch

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import de.fenmenia.nga.push.ConfigFlowCollector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposed as Flow<Any?> so that one class can serve downstream collectors of Int, String, Any or
 * FeatureConfiguration. The caller must pair each classId with a collector of the matching element
 * type.
 */
internal class TouchConfigFlow(
    private val upstream: Flow<FeatureConfiguration>,
    private val config: FeatureConfiguration,
    private val classId: Int,
) : Flow<Any?> {

    /**
     * The casts on the downstream collector are unchecked because generic types are erased at
     * runtime, so a cast alone never fails here; only classId decides which element type the
     * collector is treated as.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Values 0 to 14 choose FirstTouchCollector and 15 to 28 choose ConfigFlowCollector. Any
        // other value, including negatives or values above 28, falls to the last branch:
        // ConfigFlowCollector with Int and 29.
        when (classId) {
            0 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 7))
            1 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 2))
            2 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 4))
            // For example, classId 3 gives FirstTouchCollector with a String collector and 6,
            // while classId 17 gives ConfigFlowCollector with the same String type and the same 6.
            3 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, String>(collector as FlowCollector<String>, config, 6))
            4 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 9))
            5 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 11))
            6 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 13))
            7 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 15))
            // This branch and branch 24 treat the downstream collector as one of
            // FeatureConfiguration instead of a scalar type.
            8 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, FeatureConfiguration>(collector as FlowCollector<FeatureConfiguration>, config, 17))
            9 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 19))
            10 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 21))
            11 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 23))
            12 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 26))
            // Like branch 21, this treats the downstream collector as one of Any.
            13 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Any>(collector as FlowCollector<Any>, config, 27))
            14 -> upstream.collect(FirstTouchCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 29))
            // From this branch on, the integers restart at 2 but follow a different sequence than
            // the first group, so the two groups cannot be mapped onto each other by an offset.
            15 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 2))
            16 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 4))
            17 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, String>(collector as FlowCollector<String>, config, 6))
            18 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 8))
            19 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 10))
            20 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 12))
            21 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Any>(collector as FlowCollector<Any>, config, 13))
            22 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 15))
            23 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 17))
            24 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, FeatureConfiguration>(collector as FlowCollector<FeatureConfiguration>, config, 19))
            25 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 21))
            26 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 23))
            27 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 25))
            28 -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 27))
            else -> upstream.collect(ConfigFlowCollector<Flow<FeatureConfiguration>, Int>(collector as FlowCollector<Int>, config, 29))
        }
    }
}
