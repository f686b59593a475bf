/*
 * Keeps the resumption state for AirshipInitializer's channel id listener: invokeSuspend saves the
 * result, sets label's top bit, restarts the work through _accessListenForChannelIdChanges, and
 * returns COROUTINE_SUSPENDED whatever that call returned.
 */
package de.fenmenia.nga.base.airship

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ListenForChannelIdChangesContinuation(
    private val initializer: AirshipInitializer,
    impl: Continuation<Any?>?
) : ContinuationImpl(impl) {
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        initializer._accessListenForChannelIdChanges(this)
        return COROUTINE_SUSPENDED
    }
}
