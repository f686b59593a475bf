package com.ralnenix.ogkit.assortment.ui

import com.ralnenix.ogkit.inbox.ConfigFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of a suspended emit while collecting a config state flow.
 */
class ConfigStateFlowCollectContinuation2(
    val outer: ConfigFlowCollector,
    completion: Continuation<Any?>?
): ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0

    /**
     * The result is stored and emit is called again with this continuation, so emit must read the
     * label and result to continue from its suspension point.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // the sign bit tells emit that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        this.result = result

        return this.outer.emit(null, this)
    }
}
