/*
 * Carries a suspended emit across resumes, with extra fields for an int and a collector that the
 * emitting code can save and read back. Each resume re-enters emit with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ralnenix.ogkit.inbox.airship.data

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapCollectorContinuation(
    @JvmField val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var spilledInt: Int = 0

    @JvmField
    var spilledCollector: FlowCollector<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    // Flags the continuation as resumed and re-enters the collector's emit with it.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The stored value may be the success value or Result's internal failure wrapper.
        this.result = result.value
        // The low bits survive the OR, so label 1 becomes -2147483647.
        this.label = (this.label or Integer.MIN_VALUE)
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
