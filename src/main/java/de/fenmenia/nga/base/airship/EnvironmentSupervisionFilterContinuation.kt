/*
 * Keeps the resumption state for the RemoteData filter collector's emit: invokeSuspend keeps the
 * result, sets the top bit of label without clearing its lower bits, and re-enters emit with a
 * null value and this object as continuation.
 */
package de.fenmenia.nga.base.airship

import com.urbanairship.remotedata.`RemoteData$payloadFlow$$inlined$filter$1$2`
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EnvironmentSupervisionFilterContinuation(
    private val collector: `RemoteData$payloadFlow$$inlined$filter$1$2`,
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
