/*
 * Fills the two slots that the scaffold leaves open, the body and the top bar actions, through one
 * untyped argument so both share one invoke signature. The body puts FenmeniaPushDialogContent
 * inside a LargeScreenContainer. The actions show an optional inbox button and then a settings
 * button, and each click goes through MyFenmeniaScreenEventAction to the view model.
 */
package de.fenmenia.nga.mybonprix.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ralnenix.ogkit.ui.compose.LargeScreenContainer
import de.fenmenia.nga.push.ui.FenmeniaPushDialogContent
import pl.fenmenia.R

// classId 0: scaffold content (argument is the PaddingValues), else: top app bar actions (argument unused)
internal class MyFenmeniaScreenScaffoldSlot(
    private val model: MyFenmeniaViewModel,
    private val state: State<MyFenmeniaContract.State>,
    private val classId: Int,
) {
    @Composable
    operator fun invoke(argument: Any) {
        when (this.classId) {
            0 -> {
                // The cast throws if a classId 0 caller passes anything other than PaddingValues;
                // the scaffold passes its own padding here.
                val paddingValues = argument as PaddingValues
                LargeScreenContainer {
                    FenmeniaPushDialogContent(paddingValues, model, state, 1)()
                }
            }

            else -> {
                // When showInbox is false the inbox button is left out entirely, so only the
                // settings button remains.
                if (state.value.showInbox) {
                    // Keyed on model, the same callback object is reused across recompositions
                    // until the view model changes.
                    val onClickInbox = remember(model) { MyFenmeniaScreenEventAction(model, 0) }
                    IconButton(onClick = onClickInbox) {
                        MyFenmeniaScreenInboxIcon(state, 0)()
                    }
                }
                // classId 2 falls into the action's else branch, which sends OnClickSettings.
                val onClickSettings = remember(model) { MyFenmeniaScreenEventAction(model, 2) }
                IconButton(
                    onClick = onClickSettings,
                    content = settingsIconContent,
                )
            }
        }
    }
}

/** The settings button's icon, named for accessibility. */
internal val settingsIconContent: @Composable () -> Unit = {
    Icon(Icons.Outlined.Settings, contentDescription = stringResource(R.string.mybonprixSettings_title))
}
