/*
 * Stores the label and result of one suspended emit, and every resume goes back into the
 * collector's emit with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ralnenix.ogkit.inbox.airship.data

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RepositoryMapContinuation(
    @JvmField val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    // Flags the continuation as resumed and re-enters the collector's emit with it.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept as Result holds it internally: the success value, or the failure wrapper.
        this.result = result.value
        // Label 3 turns into -2147483645 once the sign bit is set.
        this.label = (this.label or Integer.MIN_VALUE)
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
