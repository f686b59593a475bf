// Stand-in for the Airship SDK's PushManager: opt-in flag and push token kept locally.
package com.urbanairship.push

class PushManager {
    @Volatile
    var userNotificationsEnabled: Boolean = false

    @Volatile
    var pushToken: String? = null
        internal set

    companion object {
        const val EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push_bundle"
    }
}
