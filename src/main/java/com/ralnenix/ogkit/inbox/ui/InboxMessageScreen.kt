/*
 * Shows one inbox message in a scaffold whose body follows the view model's loading state: a
 * spinner while loading, an error screen with retry on failure, and the message content once
 * loaded. The view model is resolved through Koin with the route as a parameter. The screen
 * collects the view model's message, title and busy flags as state. The app bar offers delete only
 * after a successful load and asks for confirmation before calling the view model. A later
 * messageDeleted emission pops the screen through the back dispatcher.
 */
package com.ralnenix.ogkit.inbox.ui

import android.app.AlertDialog

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.toComposableActions
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.loading.valueOrNull
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.getL10n

import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun InboxMessageScreen(
    inboxMessageRoute: InboxMessageRoute
) {
    val scope = LocalCatalogScope.current
    // The route goes to the view model's factory as a Koin parameter, so the screen needs no other
    // link to the message it shows.
    val inboxMessageViewModel = koinViewModel<InboxMessageViewModel> {
        parametersOf(inboxMessageRoute)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // This is null when no dispatcher owner is provided, and then a deletion does not leave the
    // screen.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Leaves the screen once the message has been deleted.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this once per entry into composition. The collection runs
        // only while the lifecycle is at least STARTED and restarts when it returns there.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            inboxMessageViewModel.messageDeleted.collect {
                backDispatcher?.onBackPressed()
            }
        }
    }
    val messageState = inboxMessageViewModel.message.collectAsState()

    val title = inboxMessageViewModel.title.collectAsState()
    scope.OGKitScaffold(
        topBar = {
            InboxMessageAppBar(
                scope,
                title.value,
                messageState.value
            ) {
                inboxMessageViewModel.deleteMessage()
            }
        }
    ) {
        // Dispatching and Loading look the same to the user. Only Loaded carries an Either to tell
        // failure from success.
        when (val result = messageState.value) {
            is LoadingState.Dispatching, is LoadingState.Loading -> LoadingScreen(Modifier.padding(it))
            is LoadingState.Loaded -> when (val loadedResult = result.value) {
                is Either.Error -> ErrorScreen(
                    scope = scope,
                    modifier = Modifier.padding(it),
                    userMessage = loadedResult.reason.toUserMessage(),
                    userAction = loadedResult.reason.toSuggestion(),
                    action = ActionWithLabel.Retry {

                        // Retry only asks the view model to search again. The screen changes only
                        // when the collected message state changes.
                        inboxMessageViewModel.findMessages()
                    }
                )

                is Either.Success -> {
                    // The flag starts as false until the flow emits. While it is true, it hides
                    // even a loaded message.
                    val isLoading by inboxMessageViewModel.isLoading.collectAsState(false)
                    if (isLoading)
                        LoadingScreen(Modifier.padding(it))
                    else if(loadedResult.value == null){
                        LoadingScreen(Modifier.padding(it))
                    } else {
                        InboxMessageContent(
                            inboxMessage = loadedResult.value!!,
                            modifier = Modifier.padding(it)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun InboxMessageAppBar(
    catalogScope: CatalogScope,
    title: String,
    messageState: LoadingState<Either<LoadFailure, InboxMessageEntity?>>,
    deleteMessage: () -> Unit,
) {
    val context = LocalContext.current
    val deleteIcon = LocalOGAssets.current.icons.delete
    val l10n = getL10n()
    // The actions are rebuilt only when messageState changes. A change to context, icon or l10n
    // alone reuses the earlier list.
    val actions = remember(messageState) {
        // Delete is offered for any successful result, even one holding a null message. Loading
        // and error states get no actions.
        when (messageState.valueOrNull) {
            is Either.Success -> {
                listOf(
                    AppBarAction(
                        icon = deleteIcon,
                        label = LabelSource.String(l10n.inbox.dialog.delete),
                        testTag = "inboxMessage_button_delete",
                    ) {
                        // The positive button runs deleteMessage. The negative button just cancels
                        // the dialog, so nothing is deleted until confirmed.
                        AlertDialog.Builder(context)
                            .setMessage(l10n.inbox.dialog.messageBody)
                            .setPositiveButton(l10n.inbox.dialog.button._true) { _, _ -> deleteMessage() }
                            .setNegativeButton(l10n.inbox.dialog.button._false, CancelDialogClickListener())
                            .create()
                            .show()
                    }
                )
            }
            else -> emptyList()
        }
    }

    catalogScope.TopAppBar(
        title = TopAppBarTitle.fromString(title),
        actions = actions.toComposableActions()
    )
}
