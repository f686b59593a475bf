/*
 * Holds the suspended state of an emit call on `this$0`. On resumption it records the result,
 * marks label, and re-enters emit with null and itself as the continuation.
 */
package de.fenmenia.nga.foryou

import de.fenmenia.nga.cart.`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the emit call of an inlined config state flow collector
class `ForYouKoinModuleContributor$module$lambda$0$1$$inlined$getConfigStateFlow$3$2$1`(
    @JvmField
    val `this$0`: `CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`,
    completion: (Continuation<Any?>)?
) : ContinuationImpl(completion) {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORs in bit 31, turning a label of 0 into Int.MIN_VALUE and leaving the lower bits as
        // they were.
        label = label or (1 shl 31)
        return `this$0`.emit(null, this)
    }
}
