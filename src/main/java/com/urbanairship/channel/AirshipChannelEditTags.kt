/*
 * Collects tags to add and to remove, then merges them into the channel's tags in one step. The
 * merge runs under the channel's tagLock and only when the privacy manager enables
 * TAGS_AND_ATTRIBUTES.
 */
package com.urbanairship.channel

import com.urbanairship.PrivacyManager
import com.urbanairship.UALog
import kotlin.concurrent.withLock

/**
 * A class for editing channel tags. Modifications are committed once [apply] is called.
 */
public class AirshipChannelEditTags internal constructor(private val channel: AirshipChannel) {
    /**
     * Insertion-ordered, and a repeated tag is stored once.
     */
    public val tagsToAdd: LinkedHashSet<String?> = LinkedHashSet()
    public val tagsToRemove: LinkedHashSet<String?> = LinkedHashSet()

    /**
     * Applies the edits.
     */
    public fun apply() {
        channel.tagLock.withLock {
            // When the feature is disabled, the channel's tags stay unchanged.
            if (!channel.privacyManager.isEnabled(PrivacyManager.Feature.TAGS_AND_ATTRIBUTES)) {
                UALog.w { "Ignore tag changes feature disabled" }
                return
            }

            val tags: MutableSet<String?> = channel.tags.toMutableSet()
            tags.addAll(tagsToAdd)
            // Removals run after additions, so a tag in both sets ends up removed: with tags {a},
            // add {b}, remove {b}, the result is {a}.
            tags.removeAll(tagsToRemove)

            // The whole set is replaced in one assignment while the lock is held.
            channel.tags = tags
        }
    }
}
