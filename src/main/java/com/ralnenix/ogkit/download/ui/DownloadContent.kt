/*
 * Builds the download screen. The body reads the view model's state and shows either a progress
 * indicator or an error with a retry button. The top bar sends its back arrow to the activity's
 * back-press dispatcher.
 */
package com.ralnenix.ogkit.download.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.loading.LoadingState
import pl.fenmenia.R

/**
 * The download in progress, or its failure with a retry; a finished download is handed on by the
 * view model's effects.
 */
@Composable
internal fun DownloadContent(viewModel: DownloadViewModel, modifier: Modifier) {
    // collectAsState recomposes the column whenever the view model's state flow emits a new value.
    val state by viewModel.state.collectAsState()
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only a Loaded state whose value is an Either.Error shows the error. Every other state,
        // whether not Loaded or Loaded with a non-error value, falls through to the progress
        // indicator.
        if ((state as? LoadingState.Loaded<*>)?.value is Either.Error) {
            Text(text = stringResource(R.string.download_error))
            // Retry asks the view model to download again, and the screen then follows whatever
            // state it emits.
            Button(onClick = { viewModel.downloadFile() }) {
                Text(text = stringResource(R.string.download_retry))
            }
        } else {
            // This indicator shows both while loading and for a Loaded value that is not an error.
            CircularProgressIndicator()
        }
    }
}

/**
 * Title bar of the download screen; its back arrow leaves the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CatalogScope.DownloadTopBar() {
    // With no owner provided, the dispatcher is null and the back arrow does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TopAppBar(
        title = { Text(text = stringResource(R.string.download_title)) },
        navigationIcon = {
            IconButton(onClick = { onBackPressedDispatcher?.onBackPressed() }) {
                // contentDescription is null, so accessibility services get no label for the
                // arrow.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}
