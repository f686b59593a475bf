// Stand-in for the Airship SDK's logger UALog; writes through Timber.
package com.urbanairship

import timber.log.Timber

object UALog {
    fun w(message: () -> String) = Timber.tag("Airship").w(message())
    fun d(message: () -> String) = Timber.tag("Airship").d(message())
}
