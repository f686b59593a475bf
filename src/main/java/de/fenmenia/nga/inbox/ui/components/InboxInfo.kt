/*
 * Builds the inbox screen's Compose UI: a delete confirmation dialog, a full-screen info state
 * (Lottie illustration, headline, text, optional button, caller content), and the message list.
 * InboxInfo places the Banderole above an ImageContentLayout whose children are the illustration
 * box and InboxInfoContent. MessageList walks the messages, puts an AccountMenuDelimiter between
 * neighbours, and turns each row click into Inbox.Event.MessageClicked carrying that message's id.
 * getFormattedTimeString reads LocalContext, so it is composable; MessageItem calls it twice, once
 * for the visible time and once for the accessibility description.
 */
package de.fenmenia.nga.inbox.ui.components

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.FirstBaseline
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.inbox.ui.compose.ButtonData
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationType
import com.ralnenix.ogkit.ui.compose.ImageContentLayout
import com.ralnenix.ogkit.ui.compose.LargeScreenContainer
import de.fenmenia.nga.banderole.ui.Banderole
import de.fenmenia.nga.banderole.ui.ScreenType
import de.fenmenia.nga.inbox.ui.Inbox
import de.fenmenia.nga.mybonprix.ui.AccountMenuDelimiter
import de.fenmenia.nga.ui.components.PrimaryButton
import de.fenmenia.nga.ui.components.keyboardFocusBorderInner
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import pl.fenmenia.R

/**
 * The back gesture or a tap outside (onDismissRequest) calls onDismiss, the same as the "no"
 * button, so only the confirm button reaches onConfirm. The dialog stays on screen while it is
 * composed, so the caller hides it by no longer composing it from these callbacks.
 */
@Composable
fun ConfirmationDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.inbox_message_delete_yes)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.inbox_message_delete_no)) }
        },
        text = { Text(stringResource(R.string.inbox_message_delete_confirm)) },
        containerColor = Color(0xFFFEFEFE),
    )
}

/**
 * Full-screen state view for error, empty and notifications-off inboxes; the two descriptions are
 * optional accessibility texts that InboxInfoContent places on the headline and body text.
 */
@Composable
fun InboxInfo(
    type: InboxInfoIllustrationType,
    headline: String,
    text: String,
    data: ButtonData?,
    contentInsets: PaddingValues,
    textDescription: String?,
    headlineDescription: String?,
    content: @Composable ColumnScope.() -> Unit
) {
    // Read here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val errorDescription = stringResource(R.string.error_screen_accessibility)
    // The insets are padded first and then consumed, so nested inset-aware children do not pad for
    // them again; fillMaxSize and background come after the padding, so the white fill covers only
    // the area inside the insets.
    Column(
        modifier = Modifier
            .padding(contentInsets)
            .consumeWindowInsets(contentInsets)
            .fillMaxSize()
            .background(color = Color(0xFFFEFEFE)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Banderole(ScreenType.INBOX)

        ImageContentLayout(
            Modifier
                .fillMaxSize(),
            32.dp
        ) {
            // Only the ERROR illustration gets a spoken description; the other types add no
            // description here.
            Box(
                modifier = if (type == InboxInfoIllustrationType.ERROR) {
                    Modifier.fillMaxSize().semantics { contentDescription = errorDescription }
                } else {
                    Modifier.fillMaxSize()
                }, contentAlignment = Alignment.BottomCenter
            ) {
                InboxInfoIllustration(type = type)
            }

            InboxInfoContent(
                headline = headline,
                text = text,
                data = data,
                headlineDescription = headlineDescription,
                textDescription = textDescription,
                content = content
            )

        }

    }

}

@Composable
fun InboxInfoContent(
    headline: String,
    text: String,
    data: ButtonData?,
    headlineDescription: String?,
    textDescription: String?,
    content: @Composable (ColumnScope.() -> Unit)
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally)
                .semantics {
                    contentDescription = headlineDescription ?: ""
                },
            text = headline,
            style = FenmeniaTypography.fenmenia.titleLarge,
            color = Color(0xFF0F0F0F),
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally)
                .semantics {
                    contentDescription = textDescription ?: ""
                },
            text = text,
            style = FenmeniaTypography.sourceSans.labelLarge,
            color = Color(0xFF0F0F0F),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Normal
        )

        // The button appears only when data is non-null; it is centred, capped at 328dp wide, and
        // carries the same test tag whatever its text says.
        data?.let {
            PrimaryButton(
                it.text,
                it.onClick,
                Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .widthIn(max = 328.dp)
                    .align(Alignment.CenterHorizontally)
                    .testTag("inbox_button_pushActivate"),
            )
        }

        // Caller-supplied content comes after the button, and the 8dp spacer always closes the
        // column.
        content()
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun InboxInfoIllustration(type: InboxInfoIllustrationType) {
    // Both whens are expressions over the enum, so the compiler makes each new
    // InboxInfoIllustrationType add a test tag and a raw animation here.
    val tag = when (type) {
        InboxInfoIllustrationType.ERROR -> "inbox_animation_error"
        InboxInfoIllustrationType.EMPTY -> "inbox_animation_empty"
        InboxInfoIllustrationType.NOTIFICATIONS_OFF -> "inbox_animation_notificationsOff"
    }
    val refId = when (type) {
        InboxInfoIllustrationType.ERROR -> R.raw.inbox_error
        InboxInfoIllustrationType.EMPTY -> R.raw.inbox_empty
        InboxInfoIllustrationType.NOTIFICATIONS_OFF -> R.raw.inbox_enablepush
    }
    // The delegated composition starts out null while the raw resource loads, and LottieAnimation
    // is recomposed once it is ready.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(refId))
    LottieAnimation(composition, modifier = Modifier
        .testTag(tag)
    )
}

/**
 * One inbox row; i is the position in the list and feeds both the test tag and the collection
 * semantics.
 */
@Composable
fun MessageItem(message: InboxMessage, i: Int, onClick: () -> Unit) {
    // The tag for index 3 is "inbox_message_3_new" when unread and "inbox_message_3" when read.
    // Because clickable comes before padding, the 16dp padding is part of the click target.
    Column(
        modifier = Modifier
            .testTag("inbox_message_" + i + if (!message.isRead) "_new" else "")
            .fillMaxWidth(1f)
            .keyboardFocusBorderInner()
            .clickable { onClick() }
            .padding(16.dp)
            .semantics {
                // Row index i, row span 1, column index 0, column span 1, so accessibility
                // services see a single-column list.
                collectionItemInfo = CollectionItemInfo(i, 1, 0, 1)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title, summary and time are joined with newlines into a single description on the
        // Row, while all three Texts hide themselves from accessibility. This includes the
        // summary, which lies outside the Row, so the row is read once as a whole.
        val description = message.title + "\n" +
                message.summary + "\n" +
                getFormattedTimeString(message.date)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    contentDescription = description
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take the width the time does not use, and one line with an
            // ellipsis keeps long titles from pushing the time off. alignBy(FirstBaseline) on both
            // Texts aligns their baselines instead of centring them vertically.
            Text(
                modifier = Modifier
                    .testTag("inbox_text_messageTitle")
                    .weight(1f)
                    .padding(end = 8.dp)
                    .alignBy(FirstBaseline)
                    .semantics { hideFromAccessibility() },
                text = message.title,
                style = FenmeniaTypography.sourceSans.titleMedium.copy(
                    fontWeight = if (message.isRead) FontWeight.Normal else FontWeight.SemiBold
                ),
                color = Color(0xFF0F0F0F),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                modifier = Modifier
                    .alignBy(FirstBaseline)
                    .semantics { hideFromAccessibility() },
                text = getFormattedTimeString(message.date),
                style = FenmeniaTypography.sourceSans.labelMedium.copy(
                    fontWeight = if (message.isRead) FontWeight.Normal else FontWeight.SemiBold
                ),
                color = Color(0xFF0F0F0F),
            )
        }

        Text(
            modifier = Modifier
                .testTag("inbox_text_messageSubtitle")
                .padding(top = 8.dp)
                .semantics { hideFromAccessibility() },
            text = message.summary,
            style = FenmeniaTypography.sourceSans.titleSmall,
            color = Color(0xFF707275),
            fontWeight = FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

}

/**
 * Every message is composed in a plain Column inside LargeScreenContainer, with contentInsets
 * padded and consumed as in InboxInfo.
 */
@Composable
fun MessageList(messages: List<InboxMessage>, onEvent: (Inbox.Event) -> Unit, contentInsets: PaddingValues) {

    LargeScreenContainer(
        modifier = Modifier
            .padding(contentInsets)
            .consumeWindowInsets(contentInsets)
    ) {
        Column {
            messages.forEachIndexed { i, message ->
                if(i > 0) {
                    AccountMenuDelimiter()
                }
                MessageItem(message, i) {
                    onEvent(Inbox.Event.MessageClicked(message.id))
                }
            }
        }
    }

}

/**
 * Picks a display form by how recent the time is: today gives a clock time, the current year gives
 * a day and month, and anything older gives a short date.
 */
@OptIn(kotlin.time.ExperimentalTime::class)
@Composable
fun getFormattedTimeString(time: LocalDateTime): String {
    val ctx = LocalContext.current
    val timeZone = TimeZone.currentSystemDefault()
    // The local date-time is turned into an instant in the system zone for the java.util.Date
    // formatters, and its date is taken back from that instant to compare with today.
    val instant = time.toInstant(timeZone)
    val date = instant.toLocalDateTime(timeZone).date
    val dateJava = time.toJavaLocalDateTime()
    val today = Clock.System.now().toLocalDateTime(timeZone).date
    // Same calendar day as now: DateFormat.getTimeFormat follows the device's 12/24-hour setting,
    // for example "09:30" or "9:30 AM".
    if (date == today) {
        val activityLevelDateFormat = DateFormat.getTimeFormat(ctx)
        return activityLevelDateFormat.format(Date(instant.toEpochMilliseconds()))
    } else if (Clock.System.now().toLocalDateTime(timeZone).year == dateJava.year) {
        // The pattern gives a two-digit day, a dot and the full month name in the default locale,
        // for example "05. March".
        val dateFormat = DateTimeFormatter.ofPattern("dd. MMMM")
        return dateFormat.format(dateJava)
    }
    // Older years fall through to the context's short date format, which depends on the device
    // locale.
    val activityLevelDateFormat = DateFormat.getDateFormat(ctx)
    return activityLevelDateFormat.format(Date(instant.toEpochMilliseconds()))
}
