/*
 * Places the ogkit PushSettingsScreen in the app. The PushSettingsViewModel and the Navigator come
 * from Koin. The view model's state is collected and drawn in a FenmeniaTheme scaffold under a
 * titled top bar. The opt-in toggle and the "more information" link become PushSettingsContract
 * events, and the link also navigates when the route carries a url. While the state asks for the
 * system permission, the permission dialog is composed. Its outcome (shown, settings opened,
 * granted) is reported back as OnDismissSystemPermissionDialog.
 */
package de.fenmenia.nga.push.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.ui.settings.PushSettingsContract
import com.ralnenix.ogkit.push.ui.settings.PushSettingsScreen
import com.ralnenix.ogkit.push.ui.settings.PushSettingsViewModel
import de.fenmenia.nga.ui.theme.FenmeniaTheme
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import pl.fenmenia.R

/**
 * The push settings page of the app. [url], when the route carries one, is the page "more information" opens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FenmeniaPushSettingsScreen(url: String?) {
    val viewModel = koinViewModel<PushSettingsViewModel>()
    val navigator = koinInject<Navigator>()
    // Read through the delegate, so any new state recomposes this screen.
    val state by viewModel.state.collectAsState()
    // Remembered per view model, so the toggle gets the same callback instance on every
    // recomposition.
    val onOptInChange = remember(viewModel) {
        { optIn: Boolean -> viewModel.onEvent(PushSettingsContract.Event.ChangePushOptInState(optIn)) }
    }
    // url is also a key, so a different route url yields a new callback instead of one that still
    // holds the old address.
    val onMoreInformationClick = remember(viewModel, url) {
        {
            viewModel.onEvent(PushSettingsContract.Event.OnMoreInformationClick)
            // The event is sent first. With a null url, nothing but the event happens.
            if (url != null) navigator.navigate(url)
        }
    }
    // Switching push on asks for the system permission, as the opt-in dialog does.
    if (state.showSystemPermissionRequest) {
        // showGoToSettingsDialog goes in as showSystemDialog. The dialog is composed outside
        // FenmeniaTheme, before the scaffold.
        FenmeniaAskForPushSystemPermissionDialog(showSystemDialog = state.showGoToSettingsDialog) { shown, openedSettings, granted ->
            viewModel.onEvent(PushSettingsContract.Event.OnDismissSystemPermissionDialog(shown, openedSettings, granted))
        }
    }
    FenmeniaTheme {
        Scaffold(
            topBar = { TopAppBar(title = { Text(stringResource(R.string.pushNotifications_settings_title_android)) }) },
        ) { paddingValues ->
            PushSettingsScreen(
                pushId = state.pushId,
                pushOptInState = state.pushOptInState,
                onOptInChange = onOptInChange,
                onMoreInformationClick = onMoreInformationClick,
                modifier = Modifier.padding(paddingValues),
            )
        }
    }
}
