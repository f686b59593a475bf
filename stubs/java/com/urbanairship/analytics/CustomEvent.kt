// Stand-in for the Airship SDK's CustomEvent: a named event.
package com.urbanairship.analytics

class CustomEvent private constructor(val eventName: String) {
    class Builder internal constructor(private val eventName: String) {
        fun build(): CustomEvent = CustomEvent(eventName)
    }

    companion object {
        @JvmStatic
        fun newBuilder(eventName: String): Builder = Builder(eventName)
    }
}
