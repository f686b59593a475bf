// Stand-in for the Airship SDK's AirshipChannel. The channel id is made locally at take-off; tags and attributes
// are kept in memory.
package com.urbanairship.channel

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AirshipChannel {
    private val _channelIdFlow = MutableStateFlow<String?>(null)
    val channelIdFlow: StateFlow<String?> = _channelIdFlow
    val id: String? get() = _channelIdFlow.value

    val attributes: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
    val tagGroups: MutableMap<String, Set<String>> = java.util.concurrent.ConcurrentHashMap()

    internal fun createLocally() {
        if (_channelIdFlow.value == null) _channelIdFlow.value = UUID.randomUUID().toString()
    }

    fun editAttributes(): AttributeEditor = AttributeEditor(this)

    fun editAttributes(block: AttributeEditor.() -> Unit) = editAttributes().apply(block).apply()

    fun editTagGroups(block: TagGroupsEditor.() -> Unit) = TagGroupsEditor(this).apply(block).apply()
}
