/*
 * Shows the push-notification opt-in screen for one dialog type, backed by a view model that Koin
 * creates with that type. The view model's state drives rendering: the themed content is always
 * shown, and the system permission dialog is layered on top when the state asks for it. The
 * caller's dismiss runs in two ways: from the permission dialog's finish callback, or when
 * HandleEffect collects a DismissDialog effect.
 */
package de.fenmenia.nga.push.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ralnenix.ogkit.airship.AirshipProvider
import de.fenmenia.nga.ui.theme.FenmeniaTheme
import kotlinx.coroutines.flow.SharedFlow
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import pl.fenmenia.R

@Composable
fun FenmeniaPushDialog(
    dialogType: FenmeniaPushOptInRoute.Type,
    paddingValues: PaddingValues,
    dismiss: () -> Unit
) {
    val viewModel = koinViewModel<FenmeniaPushViewModel> {
        // The dialog type is handed to Koin so the view model is built for this variant.
        parametersOf(dialogType)

    }
    val airship = koinInject<AirshipProvider>()

    DisposableEffect(Unit) {
        onDispose {
        }
    }

    val state by viewModel.state.collectAsState()

    HandleEffect(viewModel.effect, dismiss)

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.push))

    // This dialog sits outside FenmeniaTheme, so it does not pick up that theme.
    if (state.showSystemPermissionRequest) {
        FenmeniaAskForPushSystemPermissionDialog(
            showSystemDialog = state.showGoToSettingsDialog,
            onFinish = { shown, openedSettings, granted ->
                viewModel.onEvent(FenmeniaPushContract.Event.OnPermissionResult(shown, openedSettings, granted))
                dismiss()
            }
        )
    }

    FenmeniaTheme {
        FenmeniaPushContent(paddingValues, viewModel, dialogType, composition, state)
    }

}

@Composable
fun HandleEffect(
    effect: SharedFlow<FenmeniaPushContract.Effect>,
    dismiss: () -> Unit,
) {
    // Keyed on dismiss, so a new dismiss lambda cancels this collection and starts a fresh one.
    LaunchedEffect(dismiss) {
        effect.collect { event ->
            when (event) {
                FenmeniaPushContract.Effect.DismissDialog -> dismiss.invoke()

            }
        }
    }
}
