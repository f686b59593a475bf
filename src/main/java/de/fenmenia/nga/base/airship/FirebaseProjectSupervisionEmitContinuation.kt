/*
 * Keeps the resumption state for UidSupervisionCollector.emit: invokeSuspend records the result,
 * sets the top bit of label, and calls emit again with false and this continuation.
 */
package de.fenmenia.nga.base.airship

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FirebaseProjectSupervisionEmitContinuation(
    private val collector: UidSupervisionCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return collector.emit(false, this)
    }
}
