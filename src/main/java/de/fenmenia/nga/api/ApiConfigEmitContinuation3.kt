/*
 * Holds the state of a suspended AirshipConfigStateCollector.emit call, and resumes it by calling
 * emit again.
 */
package de.fenmenia.nga.api

import de.fenmenia.nga.base.airship.AirshipConfigStateCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ApiConfigEmitContinuation3(
    val self: AirshipConfigStateCollector,
    any: Continuation<Any?>?,
) :
    ContinuationImpl(any) {
    var result: Any? = null
    /**
     * label starts at 0, and each resume sets its sign bit, so 0 becomes Int.MIN_VALUE and a
     * repeated OR leaves it unchanged.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return self.emit(null, this)
    }
}
