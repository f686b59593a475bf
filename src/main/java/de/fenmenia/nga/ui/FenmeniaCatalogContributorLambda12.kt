/*
 * Draws one top app bar action from a TopAppBarActionSpec: the spec's icon, tinted with the
 * theme's action colour, goes into IconWithBadge, and the spec's badge text becomes the optional
 * badge content.
 */
package de.fenmenia.nga.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActionSpec
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import de.fenmenia.nga.ui.components.IconWithBadge
import de.fenmenia.nga.ui.modifiers.bellShakeAnimation

internal class FenmeniaCatalogContributorLambda12(
    private val spec: TopAppBarActionSpec
) {
    @Composable
    operator fun invoke() {
        val badgeText = spec.badgeText
        // Only null counts as no badge here. A blank text such as "" still sets plusTenant to
        // true, while badgeContent below stays null.
        val showBadge = badgeText != null
        val text = spec.badgeText
        // A blank text gets no badge composable, so a value like " " is never rendered as Text.
        val badgeContent: (@Composable () -> Unit)? = if (text != null && !text.isBlank()) {
            {
                Text(text = text)
            }
        } else {
            null
        }
        IconWithBadge(
            icon = {
                val description = spec.description
                val testTag = spec.testTag
                val badgeText: String? = spec.badgeText
                var modifier: Modifier = Modifier
                // The inbox button shakes while it carries a badge text
                if (testTag == "appbar_button_inbox") {
                    modifier = modifier.bellShakeAnimation(!badgeText.isNullOrBlank())
                }
                Icon(spec.icon, contentDescription = description, modifier = modifier, tint = LocalOGColors.current.topAppBarElement.action)
            },
            plusTenant = showBadge,
            badge = badgeContent,
        )
    }
}
