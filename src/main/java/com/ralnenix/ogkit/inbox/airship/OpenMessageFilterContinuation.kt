/*
 * Keeps label and result for a suspended emit, and each resume calls the stored collector's emit
 * again with this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ralnenix.ogkit.inbox.airship

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OpenMessageFilterContinuation(
    @JvmField val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    // Flags the continuation as resumed and re-enters the collector's emit with it.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // This is Result's internal value: the success value, or the wrapped failure.
        this.result = result.value
        // After the OR, a label of 2 reads as -2147483646.
        this.label = (this.label or Integer.MIN_VALUE)
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
