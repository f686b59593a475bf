/*
 * Resume point for ConfigFlowCollector13.emit, keeping that call's label and latest result across
 * suspensions.
 */
package de.fenmenia.nga

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class Lambda23ConfigStateFlow1Continuation(val cont: ConfigFlowCollector13, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Sets label's sign bit while its low bits stay unchanged.
        this.label = this.label or Integer.MIN_VALUE
        return this.cont.emit(null, this)
    }
}
