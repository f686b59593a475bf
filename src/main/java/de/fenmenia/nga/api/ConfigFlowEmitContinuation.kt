/*
 * Holds the suspended state of a ConfigFlowCollector.emit call so that resuming re-enters emit.
 */
package de.fenmenia.nga.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConfigFlowEmitContinuation(
    @JvmField val collector: ConfigFlowCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The Result wrapper itself is stored, not its unwrapped value.
        this.result = result
        // Sign bit marks the continuation as resumed
        label = label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }
}
