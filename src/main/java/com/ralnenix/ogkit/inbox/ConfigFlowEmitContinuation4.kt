/*
 * Continuation object for ConfigFlowCollector.emit. invokeSuspend records the resumed result and
 * sets the sign bit of label, so 1 becomes Int.MIN_VALUE or 1. It then re-enters emit with null
 * and itself.
 */
package com.ralnenix.ogkit.inbox

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConfigFlowEmitContinuation4 : ContinuationImpl {
    constructor(collector: ConfigFlowCollector, completion: Continuation<Any?>?) : super(completion) {
        this.collector = collector
    }

    private var collector: ConfigFlowCollector

    var label = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
