/*
 * Works the same way as ConfigStateEmitContinuation for ConfigStateCollector: on resumption it
 * saves the result, sets label's top bit, and re-enters emit with null and this continuation.
 */
package de.fenmenia.nga.base.airship

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ConfigStateEmitContinuationAlt(
    private val collector: ConfigStateCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }
}
