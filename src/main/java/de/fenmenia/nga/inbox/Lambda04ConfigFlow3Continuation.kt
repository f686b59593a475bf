/*
 * Continuation that stores the result it resumes with and a label, then passes itself back to the
 * owner's emit.
 */
package de.fenmenia.nga.inbox

import de.fenmenia.nga.landmark.touch.FirstTouchEmitter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
class Lambda04ConfigFlow3Continuation(
  val `$owner`: FirstTouchEmitter,
  `$completion`: Continuation<Any?>?,
) : ContinuationImpl(`$completion`) {
  public var result: Any? = null

  public var label: Int = 0

  override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`
    // ORing with Integer.MIN_VALUE keeps the state bits, so label 3 becomes -2147483645 while its
    // low bits still read 3.
    this.label = label or Integer.MIN_VALUE
    return `$owner`.emit(null, this)
  }
}
