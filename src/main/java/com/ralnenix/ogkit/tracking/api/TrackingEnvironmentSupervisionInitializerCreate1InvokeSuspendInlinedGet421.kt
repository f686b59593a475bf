/*
 * Continuation state for a suspended emit on the given collector. It records the resumed result
 * and label, and on resumption hands itself back to collector.emit with a null value.
 */
package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.push.PushKoinModuleContributorModuleLambda00InlinedGetConfigFlow12

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TrackingEnvironmentSupervisionInitializerCreate1InvokeSuspendInlinedGet421(
    val collector: PushKoinModuleContributorModuleLambda00InlinedGetConfigFlow12,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        // ORs in the sign bit and keeps label's low bits, so label 1 becomes Integer.MIN_VALUE or
        // 1.
        this.label = this.label or Integer.MIN_VALUE
        this.result = result
        return collector.emit(null, this)
    }
}
