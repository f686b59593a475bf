/*
 * Keeps the suspension state for ConfigStateCollector.emit; when it is resumed, it stores the
 * result, sets the top bit of label while keeping its lower bits, and calls emit again with a null
 * value and itself.
 */
package de.fenmenia.nga.base.airship

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ConfigStateEmitContinuation(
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
