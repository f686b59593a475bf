package com.ralnenix.ogkit.airship

import kotlinx.coroutines.CoroutineScope

/**
 * The [AirshipProvider] the app registers; its take-off flow is shared in [scope].
 */
class DefaultAirshipProvider(scope: CoroutineScope) : AirshipProvider(scope)
