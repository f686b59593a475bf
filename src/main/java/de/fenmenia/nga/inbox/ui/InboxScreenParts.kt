package de.fenmenia.nga.inbox.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.loading.valueOrNull
import com.ralnenix.ogkit.ui.resilience.ErrorHandling
import com.ralnenix.ogkit.ui.resilience.ErrorType
import de.fenmenia.nga.inbox.ui.components.MessageList
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import pl.fenmenia.R

/** The inbox's top bar: its title in dark text on white, and the screen's [actions]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarWithContrastSupport(title: String, actions: @Composable RowScope.() -> Unit = {}) {
    // The colours are fixed and do not follow the theme: the title is near-black on white in every
    // theme. Only the title colour is set, so the action icons keep their default colours.
    TopAppBar(
        title = { Text(title, modifier = Modifier.testTag("appbar_text_title")) },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White, titleContentColor = Color(0xFF0F0F0F)),
    )
}

/**
 * A loading [resource]: a progress indicator until it carries a value, then [content] with its success value, or
 * [errorUi] (the catalog's error UI when none is given; with the reload callback) for an error.
 */
@Composable
fun <T> ErrorHandlingScreen(
    resource: LoadingState,
    onReload: (Boolean) -> Unit,
    errorUi: (@Composable (String, ErrorType, (Boolean) -> Unit) -> Unit)? = null,
    content: @Composable (T) -> Unit,
) {
    LoadingHandling(resource) {
        // The cast is unchecked. The resource has to carry an Either of the content's type, and a
        // null value here would fail this cast.
        @Suppress("UNCHECKED_CAST")
        val result = resource.valueOrNull as Either<T>
        // Read inside the loading block, so the catalog scope comes from where this screen is
        // placed.
        val catalogScope = LocalCatalogScope.current
        // without an error UI of its own, the catalog's error UI
        if (errorUi == null) catalogScope.ErrorHandling(result, onReload, content = content)
        else catalogScope.ErrorHandling(result, onReload, errorUi, content)
    }
}

/** The content of a small screen, inside the scaffold's [paddingValues]. */
@Composable
fun SmallScreenContentLayout(paddingValues: PaddingValues, content: @Composable () -> Unit) {
    // The padding is applied before fillMaxSize, so the content fills the area inside the
    // scaffold's bars and not the area under them.
    Box(Modifier.padding(paddingValues).fillMaxSize()) { content() }
}

/** An opened message: its title above its [content] (the message body). */
@Composable
fun InboxMessageCard(title: String, content: @Composable () -> Unit, catalogScope: CatalogScope, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxSize()) {
        Text(title, style = FenmeniaTypography.fenmenia.titleLarge, modifier = Modifier.padding(16.dp).testTag("inbox_text_messageTitle"))
        content()
    }
}

/** The overview's messages, read and unread; a click opens the message. */
@Composable
fun InboxList(messages: List<InboxMessage>, catalogScope: CatalogScope, onAction: (InboxOverviewAction) -> Unit, paddingValues: PaddingValues) {
    // Clicks are matched back to messages by id. An id that is no longer in messages does nothing,
    // and with duplicate ids the first message wins.
    MessageList(messages, { event ->
        when (event) {
            is Inbox.Event.MessageClicked ->
                messages.firstOrNull { it.id == event.id }?.let { onAction(InboxOverviewAction.OpenMessage(it)) }
        }
    }, paddingValues)
}

/** Under the empty inbox's push opt-in: the link to the privacy policy. */
@Composable
fun InboxOverviewInfoFooter(inbox: InboxOverviewContract.State.EmptyInbox, onAction: (InboxOverviewAction) -> Unit) {
    // Without the push opt-in nothing is composed at all, so the empty inbox shows no footer.
    if (inbox.showPushOptIn) {
        Text(
            stringResource(R.string.inbox_overview_noMessages_pushNotActive_privacy),
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.padding(16.dp).clickable { onAction(InboxOverviewAction.OpenDataPrivacy) }
                .testTag("inbox_link_dataPrivacy"),
        )
    }
}
