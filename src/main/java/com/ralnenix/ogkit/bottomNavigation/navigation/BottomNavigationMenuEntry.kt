/*
 * Describes one entry of the bottom navigation menu as an immutable value whose equality, hash and
 * text form are written by hand over all seven constructor properties. contentDescription defaults
 * to the title, and both badge fields default to null.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import androidx.compose.runtime.Immutable
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.theme.AssetDefinition

@Immutable
public class BottomNavigationMenuEntry(
    public val id: String,
    public val icon: AssetDefinition.Vector,
    public val title: LabelSource.Resource,
    public val contentDescription: LabelSource.Resource = title,
    public val badgeCount: Int? = null,
    public val badgeTestTag: String? = null,
    public val testTag: String,
) {
    /**
     * Two entries are equal only when every property matches, and the checks return false at the
     * first property that differs, starting with the id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomNavigationMenuEntry) return false

        if (id != other.id) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (contentDescription != other.contentDescription) return false
        if (badgeCount != other.badgeCount) return false
        if (badgeTestTag != other.badgeTestTag) return false
        if (testTag != other.testTag) return false

        return true
    }

    /**
     * Combines the properties with the usual multiply-by-31 scheme, with null badge values adding
     * 0, so equal entries always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (icon.hashCode())
        // slot of the always-null selectedIcon
        result = 31 * result
        result = 31 * result + title.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + (badgeCount?.hashCode() ?: 0)
        result = 31 * result + (badgeTestTag?.hashCode() ?: 0)
        result = 31 * result + testTag.hashCode()
        return result
    }

    /**
     * The text always shows selectedIcon=null, which matches the empty slot in the hash.
     */
    override fun toString(): String = "BottomNavigationMenuEntry(id=$id, icon=$icon, selectedIcon=null, title=$title, " +
        "contentDescription=$contentDescription, badgeCount=$badgeCount, badgeTestTag=$badgeTestTag, testTag=$testTag)"
}
