/*
 * Draws the top bar's inbox bell from the screen state. The badged form nests two more instances
 * of this class, sharing the same State, for the bell and for the badge text.
 */
package de.fenmenia.nga.mybonprix.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import de.fenmenia.nga.ui.components.IconWithBadge
import de.fenmenia.nga.ui.modifiers.bellShakeAnimation

// classId 0: bell with badge, 1: the bell icon itself, else: the badge's unread count
internal class MyFenmeniaScreenInboxIcon(
    private val state: State<MyFenmeniaContract.State>,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        when (this.classId) {
            0 -> {
                // The badge shows only while unreadInboxMessages is above zero; for example, 3
                // unread gives a visible badge reading 3, and 0 hides it.
                IconWithBadge(
                    { MyFenmeniaScreenInboxIcon(state, 1)() },
                    state.value.unreadInboxMessages > 0,
                    { MyFenmeniaScreenInboxIcon(state, 2)() },
                )
            }

            1 -> {
                // The bell shakes under the same condition as the badge, has no content
                // description and is drawn in opaque black.
                Icon(
                    Icons.Outlined.Notifications,
                    null,
                    Modifier.bellShakeAnimation(
                        state.value.unreadInboxMessages > 0,
                    ),
                    Color(0xFF000000),
                )
            }

            else -> {
                // Reading state.value inside the composable makes the count recompose when the
                // state changes.
                Text(
                    state.value.unreadInboxMessages.toString(),
                )
            }
        }
    }
}
