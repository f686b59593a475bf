/*
 * Keeps recent Timber log calls in memory: each log call wraps its arguments in a LogEntry and
 * pushes it into a shared flow that replays up to 200 entries to new collectors.
 */
package com.ralnenix.ogkit.base.firebase

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

internal object CachingTimberTree : Timber.Tree() {
    /**
     * With DROP_OLDEST, tryEmit does not fail; a 201st entry evicts the oldest one.
     */
    private val _logs = MutableSharedFlow<LogEntry>(
        replay = 200,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val logs: SharedFlow<LogEntry> = _logs.asSharedFlow()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val logReceived = LogEntry(priority, tag, message, t)
        _logs.tryEmit(logReceived)
    }

    data class LogEntry(
        val priority: Int,
        val tag: String?,
        val message: String,
        val t: Throwable?,
    )
}
