/*
 * Carries the state of a suspended collector emit call and, when resumed, records the outcome and
 * calls emit again with itself.
 */
package de.fenmenia.nga.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [FeatureConfigCollector.emit] after it has suspended.
 */
class FeatureConfigCollectorContinuation(
    private val collector: FeatureConfigCollector<*>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets only the sign bit, keeping the lower label bits.
        this.label = this.label or Int.MIN_VALUE
        return this.collector.emit(null, this)
    }
}
