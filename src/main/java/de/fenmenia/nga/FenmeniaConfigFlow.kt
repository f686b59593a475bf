/*
 * Wraps a source flow so that each collection sends its values through one of two collector
 * wrappers, PushConfigFlowCollector or FenmeniaConfigFlowCollector, each built with the downstream
 * collector, the shared FeatureConfiguration and an integer chosen by kind. Nothing runs until
 * collect is called, and every call starts a new collection of source with a newly built wrapper.
 * The kind is fixed at construction, so one instance always picks the same wrapper and argument.
 */
package de.fenmenia.nga

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.push.PushConfigFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Re-emits [source] through the config collector variant selected by [kind]. */
class FenmeniaConfigFlow(
    private val source: Flow<*>,
    private val config: FeatureConfiguration,
    private val kind: Int,
) : Flow<Any?> {
    /**
     * The downstream collector is typed FlowCollector<Any?> but the wrappers take
     * FlowCollector<Any>; the generic cast is erased at runtime, so no check happens when it is
     * made.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind picks both the wrapper class and its argument, and the argument does not follow one
        // formula across all kinds, so a new kind needs its own branch rather than a computed
        // number.
        when (kind) {
            // Kind 0 passes 23 to FenmeniaConfigFlowCollector, the same argument as kind 12 gives
            // PushConfigFlowCollector; only the collector class differs.
            0 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 23))
            // Kinds 1 to 5 give PushConfigFlowCollector even arguments 2 to 10; from kind 6 the
            // arguments turn odd, so kind 5 gives 10, kind 6 gives 11 and kind 15 gives 29.
            1 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 2))
            2 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 4))
            3 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 6))
            4 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 8))
            5 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 10))
            6 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 11))
            7 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 13))
            8 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 15))
            9 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 17))
            10 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 19))
            11 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 21))
            12 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 23))
            13 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 25))
            14 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 27))
            15 -> source.collect(PushConfigFlowCollector(collector as FlowCollector<Any>, config, 29))
            // Kinds 16 to 26 use FenmeniaConfigFlowCollector with even arguments 2 to 22; kind 27
            // then skips to 25.
            16 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 2))
            17 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 4))
            18 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 6))
            19 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 8))
            20 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 10))
            21 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 12))
            22 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 14))
            23 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 16))
            24 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 18))
            25 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 20))
            26 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 22))
            27 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 25))
            // Kind 28 gives 27; the else branch below catches every other value, negatives and
            // anything above 28 included, and passes 29, the same argument kind 15 gives the other
            // collector class.
            28 -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 27))
            else -> source.collect(FenmeniaConfigFlowCollector(collector as FlowCollector<Any>, config, 29))
        }
    }
}
