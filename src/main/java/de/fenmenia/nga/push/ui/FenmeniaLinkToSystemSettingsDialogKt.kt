/*
 * Provides two Compose dialogs for push-notification opt-in. The permission wrapper shows the
 * shared system-permission prompt and passes each result first to a Koin view model, then to the
 * caller's onFinish. The settings dialog asks the user to open system settings, sends one tracking
 * event for whichever way it is closed, and reports through onFinish whether settings were opened.
 */
@file:JvmName("FenmeniaLinkToSystemSettingsDialogKt")

package de.fenmenia.nga.push.ui

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ralnenix.ogkit.push.ui.AskForPushSystemPermission
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.`ClickPushOptInGoToSettingsEvent$AbortSettings`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.`ClickPushOptInGoToSettingsEvent$DismissBackground`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.`ClickPushOptInGoToSettingsEvent$GoToSettings`
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun FenmeniaAskForPushSystemPermissionDialog(
    showSystemDialog: Boolean = true,
    onFinish: (
        didShowSystemDialog: Boolean,
        didOpenSystemSettings: Boolean,
        didGrantPermission: Boolean?
    ) -> Unit
) {
    val viewModel =
        koinViewModel<FenmeniaAskForPushSystemPermissionDialogViewModel>()
    // Keyed on viewModel and onFinish, so the lambda keeps its identity across recompositions
    // until either changes; the view model always receives the result before the caller's onFinish
    // runs.
    val permissionCallback = remember(viewModel, onFinish) {
        { didShowDialog: Boolean, didOpenSystemSettings: Boolean, didGrantPermission: Boolean? ->
            viewModel.onPermissionResult(didShowDialog, didOpenSystemSettings, didGrantPermission)
            onFinish(didShowDialog, didOpenSystemSettings, didGrantPermission)
        }
    }
    // show is passed straight through from showSystemDialog, which defaults to true.
    AskForPushSystemPermission(
        show = showSystemDialog,
        onFinish = permissionCallback
    )
}

@Composable
fun LinkToSystemSettingsDialog(
    onFinish: (didOpenSystemSettings: Boolean) -> Unit,
    openSystemSettings: (Context) -> Unit
) {
    // Read here during composition, because the confirm click handler runs outside composition and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    // Obtained with koinInject rather than koinViewModel, so it comes from Koin directly and is
    // not scoped to a ViewModelStoreOwner.
    val viewModel = koinInject<FenmeniaLinkToSystemSettingsDialogViewModel>()
    // Handles back presses and taps outside the dialog; these are tracked as a background dismiss,
    // separate from the cancel button's abort event, though both report false.
    val dismissAction = remember(viewModel, onFinish) {
        {
            viewModel.trinityRepository.sendTrinityEvent(`ClickPushOptInGoToSettingsEvent$DismissBackground`.INSTANCE)
            onFinish(false)
        }
    }
    // Each of the three exits sends one tracking event before calling onFinish; only the confirm
    // path opens settings, and it does so before reporting true.
    AlertDialog(
        onDismissRequest = dismissAction,
        dismissButton = {
            TextButton(onClick = {
                viewModel.trinityRepository.sendTrinityEvent(`ClickPushOptInGoToSettingsEvent$AbortSettings`.INSTANCE)
                onFinish(false)
            }) {
                Text(text = LocalizedText.BackInStock.pushSettings.goToSettings.cancel)
            }
        },
        title = {
            Text(text = LocalizedText.BackInStock.pushSettings.goToSettings.title)
        },
        text = {
            Text(text = LocalizedText.BackInStock.pushSettings.goToSettings.description)
        },
        confirmButton = {
            TextButton(onClick = {
                viewModel.trinityRepository.sendTrinityEvent(`ClickPushOptInGoToSettingsEvent$GoToSettings`.INSTANCE)
                openSystemSettings(context)
                onFinish(true)
            }) {
                Text(text = LocalizedText.BackInStock.pushSettings.goToSettings.goToSettings)
            }
        }
    )
}
