/*
 * Holds the suspended state of InitialValueCollector.emit: each resume stores the resumed value in
 * result, flags label, then calls emit again with a null value and this continuation.
 */
package com.ralnenix.ogkit.base.configuration.utils

import com.ralnenix.ogkit.base.util.InitialValueCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A [ContinuationImpl] to track the [InitialValueCollector] inside of the `suspend` function
 * [InitialValueCollector.emit]
 */
internal class ConvertToJsonMapContinuation(
    private val collector: InitialValueCollector<Boolean?>,
    completion: Continuation<Unit?>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so label 1 becomes Int.MIN_VALUE + 1.
        this.label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
