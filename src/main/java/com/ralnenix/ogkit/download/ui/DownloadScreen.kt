/*
 * Turns a download route into a screen that shows download progress content and reacts to one-off
 * effects from its view model. The view model's effect flow is collected for as long as the screen
 * is composed. A GoBack effect pops the screen through the back dispatcher. An OpenFile effect
 * exposes the file through a FileProvider content URI and tries a viewer app, then a share target,
 * then a toast, and always navigates back at the end.
 */
package com.ralnenix.ogkit.download.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import java.io.File
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import pl.fenmenia.R
import timber.log.Timber

@Composable
public fun DownloadScreen(
    downloadRoute: DownloadRoute,
) {
    val catalogScope = LocalCatalogScope.current
    // The route is passed to the view model's Koin definition as its construction parameter.
    val viewModel = koinViewModel<DownloadViewModel> { parametersOf(downloadRoute) }
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current

    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Without a back dispatcher owner in composition this is a no-op, so both effects and openFile
    // can call it unconditionally.
    val goBack: () -> Unit = { onBackPressedDispatcher?.onBackPressed() }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // only when it leaves.
    LaunchedEffect(Unit) {
        handleEffect(viewModel.effect, goBack) { file ->
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.ogkit.download.fileprovider", file)
            // The type the provider reports wins; the route's mimetype is kept only without one.
            val mime = context.contentResolver.getType(uri) ?: downloadRoute.mimetype
            openFile(owner, context, uri, mime, goBack)
        }
    }

    catalogScope.OGKitScaffold(
        topBar = { catalogScope.DownloadTopBar() },
    ) {
        DownloadContent(viewModel = viewModel, modifier = Modifier)
    }
}

/**
 * Returns Nothing because collecting a SharedFlow never completes; it ends only through
 * cancellation of the calling coroutine.
 */
private suspend fun handleEffect(
    effects: SharedFlow<DownloadContract.Effect>,
    goBack: () -> Unit,
    openFile: (File) -> Unit,
): Nothing {
    effects.collect { effect ->
        when (effect) {
            is DownloadContract.Effect.GoBack -> goBack()
            is DownloadContract.Effect.OpenFile -> openFile(effect.file)
        }
    }
}

private fun openFile(
    owner: LifecycleOwner,
    context: Context,
    uri: Uri,
    mime: String?,
    goBack: () -> Unit,
) {
    // The mime type may be null, in which case the intent carries only the URI for resolution.
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, mime)
        // Without this grant the receiving app could not read the FileProvider content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // startActivity runs in the lifecycle owner's scope, not in the effect's collecting coroutine.
    owner.lifecycleScope.launch {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can view the file, offer to share it instead
            try {
                // Uses the same URI, grant and type as the view intent, handing the file to any
                // app that accepts ACTION_SEND.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = mime
                }
                context.startActivity(shareIntent)
            } catch (exception: ActivityNotFoundException) {
                Timber.d(exception)
                Toast.makeText(context, R.string.download_toastNoAppFound, Toast.LENGTH_SHORT).show()
            }
        } finally {
            // Runs after a viewer opens, after the share fallback, after the toast, and also
            // before any other exception propagates.
            goBack()
        }
    }
}

/**
 * What the nav graph shows for a [DownloadRoute] entry.
 */
public val downloadDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    DownloadScreen(entry.toRoute<DownloadRoute>())
}
