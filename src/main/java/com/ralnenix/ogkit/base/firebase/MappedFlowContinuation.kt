/*
 * Captures a suspended InitialValueCollector.emit call: on resume, invokeSuspend keeps the resumed
 * value in result, marks label with the sign bit, and calls emit again with null and this object.
 */
package com.ralnenix.ogkit.base.firebase

import com.ralnenix.ogkit.base.util.InitialValueCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A [ContinuationImpl] to track the [InitialValueCollector] inside of the `suspend` function
 * [InitialValueCollector.emit]
 */
internal class MappedFlowContinuation(
    private val collector: InitialValueCollector<Boolean?>,
    completion: Continuation<Unit?>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the sign bit changes; label 3 becomes Int.MIN_VALUE + 3.
        this.label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
