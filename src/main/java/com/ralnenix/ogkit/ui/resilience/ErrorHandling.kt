/*
 * Wraps screen content in an error-aware container driven by an Either result: a Success value
 * feeds the content slot, and an Error value is logged as an "error" screen view and passed to a
 * replaceable error slot along with its identifier and an ErrorType. ErrorHandling composes
 * content only on Success, while LayeredErrorHandling always composes content with a nullable
 * value and draws the error UI over it. For a no-internet error, both wait on the injected
 * NetworkStateRepository for reconnection and then call the reload callback with false. Retry
 * buttons call it with true only for a no-internet error.
 */
package com.ralnenix.ogkit.ui.resilience

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButton
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.tracking.TrackScreenView
import com.ralnenix.ogkit.ui.theme.l10n
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import timber.log.Timber

/**
 * Shows content only while state is a Success. On an Error, the errorContent slot, which defaults
 * to ErrorUI, fills the same Box and is drawn after any content.
 */
@OptIn(ExperimentalComposeUiApi::class)
@CatalogApi(
    description = "Display Error UI and prevent all elements below the component for user interaction.",
    parameters = """
        state - The Either object as result of operation. Implicit conversion from error to either supported.
        content - Display content when either is a Success.
    """
)
@Composable
fun <T> CatalogScope.ErrorHandling(
    state: Either<T>,
    onReloadClick: (Boolean) -> Unit,
    errorContent: @Composable (String, ErrorType, (Boolean) -> Unit) -> Unit = { identifier, errorType, reload ->
        ErrorUI(
            identifier,
            errorType,
            reload
        )
    },
    content: @Composable (T) -> Unit,
) {
    LocalLifecycleOwner.current.lifecycle
    val networkStateRepository = koinInject<NetworkStateRepository>()
    // Both values come from safe casts, so a state that is neither Success nor Error leaves both
    // null, and neither the content nor the error slot is composed.
    val success = (state as? Either.Success<T>)?.value
    val error = (state as? Either.Error)?.value

    if (error is OGKitError.NetworkException.NoInternetConnectionError) {
        // Keyed on Unit, the effect starts once when a no-internet error enters composition. It is
        // cancelled when the error changes and the branch leaves composition, and it does not
        // restart while the same branch stays composed.
        LaunchedEffect(Unit) {
            // waitForNetworkReconnect() suspends until the network is reconnected,
            // then the reload is triggered after a short delay.
            networkStateRepository.waitForNetworkReconnect()
            Timber.d("Network Reconnected")
            // Waits 500 ms after reconnection before reloading.
            delay(500)
            Timber.d("Network Reconnected + Delay")
            // Passes false to mark this as an automatic reload rather than a user retry.
            onReloadClick(false)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Display content only when either is a Success
        success?.let { content(it) }

        // Receives the error even when it is null, so it stays in composition in every state.
        ErrorRetryEffect(
            error = error,
            reloadClick = onReloadClick,
            networkStateRepository = networkStateRepository
        )

        // Display error UI
        error?.also {
            TrackScreenView(
                screenvalue = "error",
                objectValues = mapOf("code" to it.errorCode.toString(), "id" to it.identifier)
            )
            // Composed after the content, so within the Box it is drawn over anything the content
            // placed in the same area.
            errorContent(it.identifier, ErrorType.fromError(it), onReloadClick)
        }
    }
}

/**
 * Same reload and error flow as ErrorHandling, but content is composed in every state and receives
 * null unless state is a Success. The error UI is then drawn over that content.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun <T> CatalogScope.LayeredErrorHandling(
    state: Either<T>,
    onReloadClick: (Boolean) -> Unit,
    errorContent: @Composable (String, ErrorType, (Boolean) -> Unit) -> Unit = { identifier, errorType, reload ->
        ErrorUI(
            identifier,
            errorType,
            reload
        )
    },
    content: @Composable (T?) -> Unit,
) {
    val networkStateRepository = koinInject<NetworkStateRepository>()
    val success = (state as? Either.Success<T>)?.value
    val error = (state as? Either.Error)?.value

    if (error is OGKitError.NetworkException.NoInternetConnectionError) {
        LaunchedEffect(Unit) {
            // waitForNetworkReconnect() suspends until the network is reconnected,
            // then the reload is triggered after a short delay.
            networkStateRepository.waitForNetworkReconnect()
            Timber.d("Network Reconnected")
            delay(500)
            Timber.d("Network Reconnected + Delay")
            onReloadClick(false)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                // Makes the Box a traversal group, so accessibility services visit its children
                // together before moving on.
                isTraversalGroup = true
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Content stays composed in every state; the error UI is layered on top of it
        content(success)

        // Display error UI
        error?.also {
            TrackScreenView(
                screenvalue = "error",
                objectValues = mapOf("code" to it.errorCode.toString(), "id" to it.identifier)
            )
            errorContent(it.identifier, ErrorType.fromError(it), onReloadClick)
        }
    }
}

@ExperimentalComposeUiApi
@CatalogApi(
    description = "Display Error UI by providing an error object and reload callback.",
    parameters = """
        identifier - The id of the given error. Used to display to users and support identify failure.
        errorType - The type of error to display. 
    """
)
@Composable
private fun CatalogScope.ErrorUI(
    identifier: String,
    errorType: ErrorType,
    onButtonClick: (Boolean) -> Unit
) {
    // Adapts the Boolean reload callback to the spec: the callback gets true only when the value
    // passed back equals ErrorType.NO_INTERNET.
    retrieve(ErrorUISpec(errorType, { onButtonClick(it == ErrorType.NO_INTERNET) }, identifier))
}

@Composable
fun CatalogScope.ErrorImage(
    errorType: ErrorType,
    modifier: Modifier = Modifier
) {
    // Delegates rendering to whatever retrieve resolves for an ErrorImageSpec built from the
    // modifier and error type.
    retrieve(ErrorImageSpec(modifier, errorType))
}

@ExperimentalComposeUiApi
@CatalogApi(
    description = "Display Error Content by providing an error object and reload callback.",
    parameters = """
        errorType - The type of error to display. 
    """
)
@Composable
fun CatalogScope.ErrorContent(
    errorType: ErrorType,
    onReloadClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both when expressions have no else branch, so adding an ErrorType constant requires a new
    // title and description key here.
    val errorText = when (errorType) {
        ErrorType.NO_INTERNET -> l10n.getString("error.noInternet.title")
        ErrorType.GENERIC -> l10n.getString("error.generic.title")
    }
    val description = when (errorType) {
        ErrorType.NO_INTERNET -> l10n.getString("error.noInternet.description")
        ErrorType.GENERIC -> l10n.getString("error.generic.description")
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = errorText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .semantics(mergeDescendants = false) {
                    isTraversalGroup = true
                    // Exposes test tags as resource ids, so UI automation tools can find this
                    // subtree.
                    testTagsAsResourceId = true
                },
            color = LocalOGColors.current.text.onlight,
            textAlign = TextAlign.Center,
            style = LocalOGTypography.current.headline.L
        )
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            color = LocalOGColors.current.text.onlight,
            textAlign = TextAlign.Center,
            style = LocalOGTypography.current.copy.M
        )
        // The retry label is shared by both error types. The click passes true only for
        // NO_INTERNET, and the key identifies the button.
        PrimaryButton(
            text = l10n.getString("error.generic.retry"),
            onClick = { onReloadClick(errorType == ErrorType.NO_INTERNET) },
            modifier = Modifier.align(Alignment.CenterHorizontally)
                .padding(top = 16.dp)
                .keyboardFocusBorder(),
            key = "error_buttonRetry"
        )
    }
}
