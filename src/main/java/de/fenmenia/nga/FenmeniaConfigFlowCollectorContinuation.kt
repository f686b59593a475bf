package de.fenmenia.nga

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of FenmeniaConfigFlowCollector.emit so the call can resume after a
 * suspension.
 */
internal class FenmeniaConfigFlowCollectorContinuation : ContinuationImpl {
    private val collector: FenmeniaConfigFlowCollector

    var label: Int = 0

    var result: Any? = null

    constructor(collector: FenmeniaConfigFlowCollector, continuation: Continuation<Any?>?) : super(continuation) {
        this.collector = collector
    }

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumption, so emit reuses this continuation
        // instead of creating a fresh one.
        this.label = this.label or Integer.MIN_VALUE
        // The value is passed as null because on resumption emit reads its state from this
        // continuation rather than from the argument.
        return this.collector.emit(null, this)
    }
}
