/*
 * Holds what the bottom navigation bar draws for one entry, including whether that entry is
 * selected. It is an immutable value, marked as such for Compose, with hand-written text, equality
 * and hash over all eight properties. Unlike BottomNavigationMenuEntry, the icon may be any
 * AssetDefinition, and no property has a default.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import androidx.compose.runtime.Immutable
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.theme.AssetDefinition

@Immutable
public class BottomNavigationViewEntry(
    public val id: String,
    public val selected: Boolean,
    public val icon: AssetDefinition,
    public val title: LabelSource.Resource,
    public val contentDescription: LabelSource.Resource,
    public val badgeCount: Int?,
    /** The test-tag to assign to the badge node */
    public val badgeTestTag: String?,
    /** The test-tag to assign to the entry node */
    public val testTag: String,
) {
    override fun toString(): String =
        "BottomNavigationViewEntry(id=$id, selected=$selected, icon=$icon, title=$title, " +
            "contentDescription=$contentDescription, badgeCount=$badgeCount, badgeTestTag=$badgeTestTag, testTag=$testTag)"

    /**
     * Returns false at the first property that differs, so two entries that differ only in
     * selected are unequal, and a change of selection counts as a change of value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomNavigationViewEntry) return false
        if (id != other.id) return false
        if (selected != other.selected) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (contentDescription != other.contentDescription) return false
        if (badgeCount != other.badgeCount) return false
        if (badgeTestTag != other.badgeTestTag) return false
        if (testTag != other.testTag) return false
        return true
    }

    /**
     * Mixes the properties in declaration order with the factor 31, with null badge values adding
     * 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + (badgeCount?.hashCode() ?: 0)
        result = 31 * result + (badgeTestTag?.hashCode() ?: 0)
        result = 31 * result + testTag.hashCode()
        return result
    }
}
