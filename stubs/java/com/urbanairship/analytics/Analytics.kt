// Stand-in for the Airship SDK's Analytics: events are kept in memory, never uploaded.
package com.urbanairship.analytics

import java.util.concurrent.CopyOnWriteArrayList

class Analytics internal constructor() {
    val events: MutableList<CustomEvent> = CopyOnWriteArrayList()

    fun addEvent(event: CustomEvent) {
        events += event
    }
}
