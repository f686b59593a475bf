/*
 * Holds the resumable state for emitting a null WebFeatureConfiguration into the held collector;
 * invokeSuspend stores the result and calls emit again, passing itself as continuation.
 */
package com.ralnenix.ogkit.web

import de.fenmenia.nga.FenmeniaKoinModuleContributorCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WebLambda0ConfigFlow3Continuation(
  val collector: FenmeniaKoinModuleContributorCollector<WebFeatureConfiguration>,
  uCont: Continuation<Any?>,
) : ContinuationImpl(uCont) {
  public var result: Any? = null

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Sets only the sign bit; the lower label bits stay unchanged.
    this.label = this.label or Int.MIN_VALUE
    return collector.emit(null as WebFeatureConfiguration?, this)
  }
}
