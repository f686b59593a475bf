package de.fenmenia.nga.foryou.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** Combines [flows] and maps each set of latest values through [ForYouViewModelTransform] for [kind]. */
class ForYouViewModelCombined(private val flows: Array<Flow<*>>, private val kind: Int) : Flow<Any?> {
    /**
     * Nothing is emitted until every flow in the array has emitted once; after that, each new
     * value from any flow re-runs the transform with the latest value of every flow.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = combine(flows.asIterable()) { values ->
        ForYouViewModelTransform.transform(kind, values)
    }.collect(collector)
}
