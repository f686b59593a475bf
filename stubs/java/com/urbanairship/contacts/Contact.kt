// Stand-in for the Airship SDK's Contact: the named user is kept locally.
package com.urbanairship.contacts

class Contact {
    @Volatile
    var namedUserId: String? = null
        private set

    fun identify(externalId: String) {
        namedUserId = externalId
    }

    fun reset() {
        namedUserId = null
    }
}
