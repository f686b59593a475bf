package com.ralnenix.ogkit.ui.resilience

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.base.resilience.OGKitError

/**
 * Reloads once the network is back after a network error other than a missing connection (that
 * one is watched by the caller); other errors wait for the user's retry.
 */
@Composable
internal fun ErrorRetryEffect(
    error: OGKitError?,
    reloadClick: (Boolean) -> Unit,
    networkStateRepository: NetworkStateRepository,
) {
    if (error is OGKitError.NetworkException && error !is OGKitError.NetworkException.NoInternetConnectionError) {
        // Keyed on the error: a new error restarts the wait, and leaving composition cancels it.
        LaunchedEffect(error) {
            networkStateRepository.waitForNetworkReconnect()
            reloadClick(false)
        }
    }
}
