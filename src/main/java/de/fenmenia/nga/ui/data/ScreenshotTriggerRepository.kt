package de.fenmenia.nga.ui.data

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Repository that broadcasts screenshot requests to its observers.
 * Without replay, at most one pending emission is buffered and older ones are dropped.
 */
class ScreenshotTriggerRepository {
    // Replay 0 means a new collector never receives an earlier request; buffer 1 with
    // DROP_OLDEST means emitting never suspends, and only the latest unconsumed request survives.
    private val _screenshotAction = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)

    // Observers get the read-only view so only this repository can emit.
    val trigger: SharedFlow<Unit> = _screenshotAction.asSharedFlow()

    /** Asks the observers to open the screenshot trend UI. */
    fun requestToOpenScreenshotTrendUI() {
        // With a buffer of one and DROP_OLDEST, tryEmit always succeeds. While no one collects,
        // the request is simply lost.
        _screenshotAction.tryEmit(Unit)
    }
}
