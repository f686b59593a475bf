/*
 * Keeps suspended state for WithInitialValueCollector.emit in result and label, and on resumption
 * calls emit again with a null value and itself as continuation. The suppression permits extending
 * the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralnenix.ogkit.base.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes the non-null filter step of combineWithPreviousValue inside WithInitialValueCollector.
class CombineWithPreviousValueContinuation(
    private val owner: WithInitialValueCollector<*>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the lower bits of label.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this@CombineWithPreviousValueContinuation)
    }

}
