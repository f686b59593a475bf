/*
 * Shows one inbox message and the inbox overview as Compose screens, and each gets its view model
 * from Koin with its navigation route as the parameter. The message screen collects the view
 * model's message and title flows and draws the body inside the error-handling wrapper. It
 * triggers a system back press when the view model's goBack flow emits an event that still has
 * content. The overview screen sends its init, fetch and tracking actions on every resume. It then
 * shows either the empty-inbox info or the message list, depending on the current state.
 */
package de.fenmenia.nga.inbox.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.ralnenix.ogkit.inbox.ui.InboxMessageState
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.compose.ButtonData
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationType
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import de.fenmenia.nga.inbox.InboxMessageRoute
import de.fenmenia.nga.inbox.InboxOverviewRoute
import de.fenmenia.nga.inbox.ui.components.ConfirmationDialog
import de.fenmenia.nga.inbox.ui.components.InboxInfo
import de.fenmenia.nga.ui.theme.FenmeniaTheme
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import pl.fenmenia.R

@Composable
fun InboxMessageScreen(inboxMessageRoute: InboxMessageRoute) {
    val catalogScope = LocalCatalogScope.current
    // The route is passed as a Koin parameter, so the view model is created for this specific
    // message.
    val viewModel: InboxMessageViewModel = koinViewModel { parametersOf(inboxMessageRoute) }

    val lifecycle = LocalLifecycleOwner.current
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Keying on Unit starts the collector once while the screen is in the composition.
    // repeatOnLifecycle(RESUMED) cancels collection on pause and restarts it on resume, so no back
    // press fires while the screen is in the background.
    LaunchedEffect(Unit) {
        lifecycle.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.goBack.collect { event ->
                if (event.getContentOrNullIfEventHasBeenHandled() != null) {
                    // The dispatcher is null when no back-press owner is provided, and then the
                    // event is dropped without navigating.
                    backPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    // Both flows are collected only while this composable stays in the composition. Every new
    // value recomposes the top bar or the body.
    val message by viewModel.message.collectAsState()
    val title by viewModel.title.collectAsState()
    // The delete action in the top bar sets this flag; the confirmation dialog it opens deletes the message.
    val showDeleteDialog = remember { mutableStateOf(false) }

    FenmeniaTheme {
        Scaffold(
            topBar = {
                TopAppBarWithContrastSupport(
                    title = title,
                    actions = { DeleteMessageAction(showDeleteDialog) },
                )
            },
        ) { paddingValues ->
            ErrorHandlingScreen<InboxMessageState>(
                resource = message,
                onReload = viewModel.reloadCallback(),
            ) {
                // the message's body is shown: the loading indicator over it goes
                LaunchedEffect(it) { viewModel.hideLoading() }
                SmallScreenContentLayout(
                    paddingValues = paddingValues,
                    content = {
                        InboxMessageCard(
                            title = it.messageDetail.message.title,
                            content = it.messageDetail.detailContent,
                            catalogScope = catalogScope,
                            modifier = Modifier.testTag("inbox_message"),
                        )
                    }
                )
            }
        }
        // The dialog sits outside the Scaffold but inside the theme, so it overlays the whole
        // screen. On confirm, the flag is cleared before deleteMessage runs, so the dialog closes
        // whatever the deletion does.
        if (showDeleteDialog.value) {
            ConfirmationDialog(
                onDismiss = { showDeleteDialog.value = false },
                onConfirm = {
                    showDeleteDialog.value = false
                    viewModel.deleteMessage()
                },
            )
        }
    }
}

/**
 * Every part of the empty-inbox info depends on showPushOptIn. When it is true, you get the
 * NOTIFICATIONS_OFF illustration, the push-inactive text, a button that schedules the push
 * permission interaction, and the tag "inbox_text_notificationsOff". When it is false, you get the
 * EMPTY illustration, the plain text, no button, and "inbox_text_notificationsOn".
 */
@Composable
fun InboxOverviewInfo(
    inbox: InboxOverviewContract.State.EmptyInbox,
    paddingValues: PaddingValues,
    onAction: (InboxOverviewAction) -> Unit,
) {
    InboxInfo(
        type = when {
            inbox.showPushOptIn -> InboxInfoIllustrationType.NOTIFICATIONS_OFF
            else -> InboxInfoIllustrationType.EMPTY
        },
        headline = stringResource(R.string.inbox_overview_noMessages_headline),
        text = when {
            inbox.showPushOptIn -> stringResource(R.string.inbox_overview_noMessages_pushNotActive_text_android)
            else -> stringResource(R.string.inbox_overview_noMessages_text)
        },
        data = when {
            // remember keyed on onAction keeps the same click lambda across recompositions until a
            // different callback is passed.
            inbox.showPushOptIn -> ButtonData(
                onClick = remember(onAction) {
                    { onAction(InboxOverviewAction.ScheduleSystemPushPermissionUiInteraction) }
                },
                text = stringResource(R.string.inbox_overview_noMessages_pushNotActive_button_android),
            )
            else -> null
        },
        paddingValues,
        when {
            // These two strings are passed positionally after paddingValues. Only the first of
            // them changes with showPushOptIn.
            inbox.showPushOptIn -> {
                "inbox_text_notificationsOff"
            }
            else -> {
                "inbox_text_notificationsOn"
            }
        },
        "inbox_text_empty",
    ) {
        // The footer gets the same state and action callback, so its actions go through the same
        // view model.
        InboxOverviewInfoFooter(inbox, onAction)
    }
}

/**
 * Implementation of the Inbox Overview Screen.
 */
@Composable
fun InboxOverviewScreen(
    inboxOverviewRoute: InboxOverviewRoute,
) {
    val catalogScope = LocalCatalogScope.current
    val viewModel: InboxOverviewViewModel = koinViewModel { parametersOf(inboxOverviewRoute) }

    val state by viewModel.state.collectAsState()
    val title = stringResource(R.string.inbox_overview_title)

    // The block runs on every resume, not just the first one, so returning to the screen re-runs
    // init and refetches messages. The empty onPauseOrDispose leaves nothing to undo on pause.
    LifecycleResumeEffect(Unit) {
        viewModel.onAction(InboxOverviewAction.ScheduleInit)
        viewModel.onAction(InboxOverviewAction.ScheduleFetchMessages)
        // The tracked event gets the localized title string, so its value follows the device
        // language.
        viewModel.onAction(InboxOverviewAction.TrackAppsFlyerEvent(title))
        onPauseOrDispose {}
    }

    FenmeniaTheme {
        // Only EmptyInbox and InboxWithMessages draw content. Any other state leaves only the top
        // bar on screen.
        Scaffold(
            topBar = {
                TopAppBarWithContrastSupport(
                    title = title,
                )
            },
        ) { paddingValues ->
            when (val currentState = state) {
                is InboxOverviewContract.State.EmptyInbox ->
                    InboxOverviewInfo(currentState, paddingValues, viewModel::onAction)
                is InboxOverviewContract.State.InboxWithMessages ->
                    InboxList(currentState.messages, catalogScope, viewModel::onAction, paddingValues)
                else -> Unit
            }
        }
    }
}
