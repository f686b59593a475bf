// Stand-in for the Airship SDK's AttributeEditor: collects changes and writes them to the local channel on apply().
package com.urbanairship.channel

class AttributeEditor internal constructor(private val channel: AirshipChannel) {
    private val changes = mutableListOf<Pair<String, Any?>>()

    fun setAttribute(key: String, value: String?): AttributeEditor = apply { changes += key to value }
    fun setAttribute(key: String, value: Int): AttributeEditor = apply { changes += key to value }
    fun removeAttribute(key: String): AttributeEditor = apply { changes += key to null }

    fun apply() {
        changes.forEach { (key, value) ->
            if (value == null) channel.attributes.remove(key) else channel.attributes[key] = value
        }
        changes.clear()
    }
}
