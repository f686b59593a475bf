/*
 * Resumes a suspended emit on the config state collector: each resume stores the delivered result
 * and calls emit again with this object as its continuation.
 */
package de.fenmenia.nga.banderole

import de.fenmenia.nga.base.airship.AirshipInitializerCreateGetConfigStateFlowInlined12
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@kotlin.Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class BanderoleConfigFlow1Continuation(public val collector: AirshipInitializerCreateGetConfigStateFlowInlined12, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
  public var result: Any? = null

  public var label: Int = 0

  override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    result = `$result`
    // ORing with Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so a label of 1
    // becomes 0x80000001.
    label = label or Int.MIN_VALUE
    return collector.emit(null, this)
  }
}
