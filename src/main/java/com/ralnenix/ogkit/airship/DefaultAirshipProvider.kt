package com.ralnenix.ogkit.airship

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The [AirshipProvider] the app registers; its take-off flow is shared in a scope of its own on the default dispatcher.
 */
class DefaultAirshipProvider(
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : AirshipProvider(scope)
