/*
 * Runs as a one-shot coroutine body that copies a MutableState value into the diagnostics
 * repository's state. invoke builds a fresh copy through create and then drives invokeSuspend
 * directly with a success result. The body has no suspension points, so the write finishes before
 * invoke returns Unit.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.runtime.MutableState

import com.ralnenix.ogkit.web.WebDiagnosticsRepositoryImpl

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

// Pushes the state value into the diagnostics repository: classId 0 as current URL, otherwise as current user agent.
class WebScreenStateSync(val diagnosticsRepository: WebDiagnosticsRepositoryImpl, val currentUrlDelegate: MutableState<*>, continuation: Continuation<Any?>?, val classId: Int) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The repository, state and classId carry over unchanged, so invoke runs a fresh copy rather
     * than this instance.
     */
    override fun create(p1: Any?, continuation: Continuation<*>): Continuation<Unit> = WebScreenStateSync(diagnosticsRepository, currentUrlDelegate, continuation as Continuation<Any?>, classId)
    override fun invoke(p1: CoroutineScope, continuation: Continuation<Unit>): Any? {
        (create(p1, continuation) as WebScreenStateSync).invokeSuspend(Result.success(Unit))
        return Unit
    }
    override fun invokeSuspend(p1: Result<Any?>): Any? { return when (classId) { 0 -> {
            // getOrThrow rethrows a failed resume result before any write; the cast throws
            // ClassCastException for a non-null, non-String state value.
            p1.getOrThrow()
            diagnosticsRepository._currentUrl.value = currentUrlDelegate.value as String?
            Unit
        }
        else -> {
            p1.getOrThrow()
            diagnosticsRepository._currentUserAgent.value = currentUrlDelegate.value as String?
            Unit
        }
    }}
}
