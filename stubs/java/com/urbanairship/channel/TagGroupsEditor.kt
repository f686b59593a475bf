// Stand-in for the Airship SDK's TagGroupsEditor: sets whole tag groups of the local channel on apply().
package com.urbanairship.channel

class TagGroupsEditor internal constructor(private val channel: AirshipChannel) {
    private val groups = mutableMapOf<String, Set<String>>()

    fun setTags(group: String, tags: Set<String>): TagGroupsEditor = apply { groups[group] = tags }

    fun apply() {
        channel.tagGroups.putAll(groups)
        groups.clear()
    }
}
