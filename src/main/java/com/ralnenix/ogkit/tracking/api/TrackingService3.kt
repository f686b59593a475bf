package com.ralnenix.ogkit.tracking.api

import kotlinx.coroutines.delay

/**
 * Applies the enabled state of a service after a delay of 500 ms.
 */
internal fun TrackingService.enabledStateHandler(): suspend (String, Boolean) -> Unit = { _, enabled ->
    delay(500L)
    setEnabled(enabled)
}
