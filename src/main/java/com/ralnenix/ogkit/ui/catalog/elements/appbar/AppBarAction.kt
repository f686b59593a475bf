package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.annotation.StringRes
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.theme.AssetDefinition

/**
 * Describes an action of an app bar.
 *
 * @param icon Asset of the action's icon.
 * @param description Label of the action.
 * @param badgeText Text shown in the action's badge, if any.
 * @param badgeTag Tag of the action's badge.
 * @param testTag Test tag of the action.
 * @param onClickHandler Called when the action is clicked.
 */
data class AppBarAction(
    val icon: AssetDefinition,
    val description: LabelSource,
    val badgeText: String? = null,
    val badgeTag: String? = "appbar_badge_inbox",
    val testTag: String? = null,
    val onClickHandler: () -> Unit,
) {

    /**
     * Describes an action of an app bar.
     *
     * @param icon Asset of the action's icon.
     * @param description String resource of the action's label.
     * @param badgeText Text shown in the action's badge, if any.
     * @param badgeTag Tag of the action's badge.
     * @param testTag Test tag of the action.
     * @param onClickHandler Called when the action is clicked.
     */
    constructor(
        icon: AssetDefinition,
        @StringRes description: Int,
        badgeText: String? = null,
        badgeTag: String? = "appbar_badge_inbox",
        testTag: String? = null,
        onClickHandler: () -> Unit,
    ) : this(
        icon = icon,
        description = LabelSource.Resource(description),
        badgeText = badgeText,
        badgeTag = badgeTag,
        testTag = testTag,
        onClickHandler = onClickHandler,
    )

    // The action carries no id, but its textual form still lists one.
    override fun toString(): String =
        "AppBarAction(id=null, icon=$icon, description=$description, badgeText=$badgeText, " +
            "badgeTag=$badgeTag, testTag=$testTag, onClickHandler=$onClickHandler)"
}
