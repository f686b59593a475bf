/*
 * Renders the inbox overview: it gets its view model from Koin with the route as a parameter and
 * reports the localized title on each resume. It then draws a scaffold whose content follows the
 * view model's state and turns clicks into contract events.
 */
package com.ralnenix.ogkit.inbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import coil3.util.LifecycleResumeEffect
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import com.ralnenix.ogkit.ui.theme.l10n
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun InboxOverviewScreen(inboxOverviewRoute: InboxOverviewRoute) {
    val catalogScope = LocalCatalogScope.current
    // The route is passed as a Koin parameter, so the view model receives it with its optional
    // deep link.
    val viewModel = koinViewModel<InboxOverviewViewModel>(parameters = { parametersOf(inboxOverviewRoute) })
    val strings = l10n
    // Reports the screen title to the view model every time the screen is resumed
    LifecycleResumeEffect(Unit) {
        viewModel.onEvent(InboxOverviewContract.Event.OnResume(title = strings.inbox.title))
        // The resume block has to end with this result; no cleanup runs on pause or disposal.
        onPauseOrDispose {}
    }
    // State is collected inside the content slot rather than at the top of the screen, while the
    // top bar uses the localized title directly.
    catalogScope.OGKitScaffold(
        topBar = { catalogScope.InboxTopBar(title = strings.inbox.title) },
        content = { contentPadding ->
            val state by viewModel.state.collectAsState()
            InboxOverviewContent(
                state = state,
                contentPadding = contentPadding,
                onMessageClick = { message -> viewModel.onEvent(InboxOverviewContract.Event.OnMessageClick(message)) },
                onEnableNotificationsClick = { viewModel.onEvent(InboxOverviewContract.Event.OnEnableNotificationsClick) },
                onDataPrivacyClick = { viewModel.onEvent(InboxOverviewContract.Event.OnDataPrivacyClick) },
            )
        },
    )
}
