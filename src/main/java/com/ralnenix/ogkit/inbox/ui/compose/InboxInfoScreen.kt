package com.ralnenix.ogkit.inbox.ui.compose

import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract
import com.ralnenix.ogkit.push.ui.AskForPushSystemPermission
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButton
import com.ralnenix.ogkit.ui.compose.LargeScreenContainer
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGSpacing
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import java.time.ZoneId
import java.util.Date
import pl.fenmenia.R

@Composable
internal fun CatalogScope.InboxInfoIllustration(
  type: InboxInfoIllustrationType,
  modifier: Modifier = Modifier,
) {
  // Rendering is resolved through the catalog scope, so the concrete illustration comes from
  // whatever the scope provides for this spec.
  retrieve(InboxInfoIllustrationSpec(modifier, type))
}

/**
 * UI presenter for screen states (empty, error, or push mask). Delegates rendering to two catalog
 * elements: [InboxInfoScreenSpec] (whole screen chrome: illustration of the provided
 * [InboxInfoIllustrationType] + [InfoContent]) and [InboxInfoIllustrationSpec] (illustration only,
 * embedded by the Spec).
 *
 * @param type illustration to show - `EMPTY` (empty inbox), `ERROR` (failure), `PUSH` (push-mask).
 * @param headline localized headline text.
 * @param text localized body text.
 * @param data button action + label; null omits the button.
 * @param contentPadding insets applied to the top-level container.
 * @param bottomSlot optional Composable content rendered below the button; default empty.
 *   Used by the mask state to render the data-privacy footnote.
 */
@Composable
internal fun CatalogScope.InboxInfoScreen(
  type: InboxInfoIllustrationType,
  headline: String,
  text: String,
  data : ButtonData?,
  contentPadding: PaddingValues = PaddingValues(0.dp),
  bottomSlot: @Composable (ColumnScope.() -> Unit) = {},
) {
  // All arguments go unchanged into the spec; layout and the illustration are decided by the
  // catalog element that handles it.
  retrieve(InboxInfoScreenSpec(type, headline, text, data, contentPadding, bottomSlot))
}

/**
 * Text content for Info screens.
 */
@Composable
internal fun InfoContent(
  headline: String,
  text: String,
  data: ButtonData?,
  bottomSlot: @Composable ColumnScope.() -> Unit,
){
  // Read here because PrimaryButton needs a CatalogScope receiver and this function is not
  // declared on one.
  val catalogScope = LocalCatalogScope.current
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Text(
      text = headline,
      modifier = Modifier
        .padding(top = 16.dp)
        .padding(horizontal = 16.dp)
        .align(Alignment.CenterHorizontally)
        .semantics { testTagsAsResourceId = true },
      color = LocalOGColors.current.text.onlight,
      style = LocalOGTypography.current.headline.L,
      textAlign = TextAlign.Center,
    )

    Text(
      text = text,
      modifier = Modifier
        .padding(top = 8.dp)
        .padding(horizontal = 16.dp)
        .align(Alignment.CenterHorizontally),
      color = LocalOGColors.current.text.onlight,
      style = LocalOGTypography.current.copy.M,
      textAlign = TextAlign.Center,
    )
    // Without button data no button and no top gap are drawn; bottomSlot then follows the body
    // text directly.
    if (data != null) {
      with(catalogScope) {
        PrimaryButton(
          text = data.text,
          onClick = data.onClick,
          modifier = Modifier
            .padding(
              top = 24.dp,
              start = 16.dp,
              end = 16.dp)
            .widthIn(max = 328.dp)
            .align(Alignment.CenterHorizontally)
            .testTag("inbox_button_activateNotifications"),
        )
      }
    }
    // Runs inside this Column, so slot content stacks under the button and can use ColumnScope
    // alignment.
    bottomSlot()
    // Keeps a fixed 8dp gap at the bottom of the content regardless of what the slot renders.
    Spacer(modifier = Modifier.height(8.dp))
  }
}

@Composable
internal fun CatalogScope.Message(message: InboxMessage, elevationOffset: Int, onClick: () -> Unit) {
  // Elevation offset and click handler are passed through untouched to the catalog's message row.
  retrieve(InboxMessageOverviewSpec(message, elevationOffset, onClick))
}

@Composable
internal fun CatalogScope.MessageErrorScreen(
  onTryAgain: (Unit) -> Unit
) {
  // The error state always shows the ERROR illustration with a retry button.
  InboxInfoScreen(
    type = InboxInfoIllustrationType.ERROR,
    headline = InboxL10n.message.error.title,
    text = ErrorL10n.title,
    data = ButtonData(ErrorL10n.generic.description, { onTryAgain(Unit) })
  )
}

/**
 * UI presenter for a list of message rows.
 *
 * @property messages the list of messages currently loaded
 * @property onMessageClick click handler for a single message row.
 * @property contentInsets insets applied as padding and consumed as window insets at the
 * top-level container.
 */
@Composable
internal fun CatalogScope.MessagesOverviewScreen(
  messages: List<InboxMessage>,
  onMessageClick: (InboxMessage) -> Unit,
  contentInsets: PaddingValues
) {
  LargeScreenContainer(
    modifier = Modifier
      .padding(contentInsets)
      .consumeWindowInsets(contentInsets)


  ) {
    LazyColumn(
      contentPadding = PaddingValues(top = LocalOGSpacing.current.XL),
      verticalArrangement = Arrangement.spacedBy(LocalOGSpacing.current.S),
      modifier = Modifier.fillMaxSize()
    ) {
      // The empty text is added as its own item ahead of the (then empty) items block, so an empty
      // list still shows a row instead of a blank screen.
      if (messages.isEmpty()) {
        item {
          Text(
            text = InboxL10n.allMessages.empty,
            modifier = Modifier
              .padding(top = LocalOGSpacing.current.S)
              .padding(horizontal = LocalOGSpacing.current.M)
              .semantics { testTagsAsResourceId = true }
              .testTag(LocalInboxTags.current.noResultsListText),
            style = LocalOGTypography.current.copy.M,
            textAlign = TextAlign.Center,
          )
          Spacer(modifier = Modifier.height(LocalOGSpacing.current.XS))
        }
      }
      items(
        items = messages,
        key = { it.id }
      ) { msg ->
        Message(
          message = msg,
          elevationOffset = msg.clickedAt?.let { -1 } ?: 0
        ) { onMessageClick(msg) }
      }
    }
  }
}

@Composable
internal fun CatalogScope.MessagesScreen(
  screenState: InboxOverviewContract.State,
  onMessageClick: (InboxMessage) -> Unit,
  onEnableNotificationsClick: () ->Unit,
  onDataPrivacyClick: () -> Unit,
  onDismissSystemPermissionDialog: (Boolean, Boolean, Boolean) -> Unit,
  contentInsets: PaddingValues,
) {
  // Each state type maps to exactly one screen; the when covers every shown state.
  when (screenState) {
    is InboxOverviewContract.State.InboxWithMessages -> {
      MessagesOverviewScreen(
        messages = screenState.messages,
        onMessageClick = onMessageClick,
        contentInsets = contentInsets
      )
    }

    is InboxOverviewContract.State.EmptyInbox -> {
      // The permission dialog is drawn alongside the empty screen, not instead of it, so the
      // screen stays visible behind the dialog.
      if (screenState.showSystemPermissionDialog) {
        AskForPushSystemPermission(
          onDismiss = { first, second, third -> onDismissSystemPermissionDialog(first, second, third) }
        )
      }
      NoMessagesScreen(
        showPushMask = screenState.showPushOptIn,
        onEnableNotificationsClick =  onEnableNotificationsClick,
        onDataPrivacyClick = onDataPrivacyClick,
        contentInsets = contentInsets
      )
    }
  }
}

/**
 * UI presenter for the empty-inbox state. Renders one of two visual states driven by
 * [showPushMask]: a push-activation mask with engagement CTA or the default empty-state
 * illustration.
 *
 * @param showPushMask `true` selects [InboxInfoIllustrationType.NOTIFICATIONS_OFF] + push-mask L10n
 *   keys + CTA button + data-privacy footnote; `false` selects
 *   [InboxInfoIllustrationType.EMPTY] with default `inbox.noMessages.text`.
 * @param onEnableNotificationsClick forwarded to the shared button slot when [showPushMask]
 *   is true; ignored otherwise.
 * @param onDataPrivacyClick invoked when the data-privacy footnote is clicked.
 */
@Composable
internal fun CatalogScope.NoMessagesScreen(
  showPushMask: Boolean,
  onEnableNotificationsClick: () -> Unit,
  onDataPrivacyClick: () -> Unit,
  contentInsets: PaddingValues

){
  // The headline is the same in both variants; only the illustration, body text, button and
  // footnote switch on showPushMask.
  InboxInfoScreen(
    type = if (showPushMask) InboxInfoIllustrationType.NOTIFICATIONS_OFF else InboxInfoIllustrationType.EMPTY,
    headline = stringResource(R.string.inbox_overview_noMessages_headline),
    text = if (showPushMask) InboxL10n.noMessages.pushNotActive.text else InboxL10n.noMessages.text,
    data = if(showPushMask) ButtonData(InboxL10n.noMessages.pushNotActive.button, onEnableNotificationsClick) else null,
    contentPadding = contentInsets
  ) {
    // The footnote is only built for the push mask, so the empty variant passes an effectively
    // empty slot.
    if (showPushMask) {
      val annotatedString = buildAnnotatedString {
        append(InboxL10n.noMessages.pushNotActive.footnote)
        // Separates the footnote from the privacy link text, which is appended without a leading
        // space.
        append(" ")
        // Every pushStringAnnotation must be closed by the pop() below, or the annotation range
        // stays open to the end of the string.
        pushStringAnnotation(
          tag = "datenschutz",
          annotation = "datenschutz"
        )
        withStyle(
          style = SpanStyle(
            color = LocalOGColors.current.primary.S,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
          )
        ) {
          append(InboxL10n.noMessages.pushNotActive.privacyButton)
        }
        pop()
      }
      // The whole footnote box is clickable, not only the annotated privacy span; the annotation
      // is not read for hit testing here.
      Box(modifier = Modifier.clickable(
        onClick = { onDataPrivacyClick() },
      )
      ) {
        Text(
          text = annotatedString,
          modifier = Modifier
            .padding(top = LocalOGSpacing.current.XS)
            .padding(horizontal = LocalOGSpacing.current.M)
            .fillMaxWidth()
            .semantics { testTagsAsResourceId = true },
          color = LocalOGColors.current.text.onlight,
          style = LocalOGTypography.current.copy.S,
          textAlign = TextAlign.Center
        )
      }
    }
  }
}

/**
 * Formats a message timestamp, interpreted in the system time zone, as a short locale-aware
 * display string: the time of day for today, the weekday within the past 7 days and the date
 * otherwise.
 */
@Composable
internal fun LocalDateTime.getFormattedTimeString():String{
  // Locale and 12/24-hour preference for the formats come from this context.
  val context = LocalContext.current
  val zone = ZoneId.systemDefault()
  val zTZone = zone.toKotlinTimeZone()
  // Round-trips through an Instant in the same zone so the comparisons and the java.util.Date
  // formatting below all use one moment. Local times that fall in a DST gap are shifted by
  // toInstant, so the shown time may differ from the stored one.
  val instant = toInstant(zTZone)
  val date = instant.toLocalDateTime(zTZone).date
  val today = Clock.System.now().toLocalDateTime(zTZone).date
  return when{
    // Equality of calendar dates in the system zone; a message from just before midnight yesterday
    // is not "today" even if only minutes old.
    date == today -> {
      DateFormat.getTimeFormat(context).format(Date(instant.toEpochMilliseconds()))
    } // show time of today

    // Compares instants, not dates, so "past 7 days" means within 7 × 24h of now, counted as
    // calendar days in the system zone (DST-aware). A message from 7 days ago at a later clock
    // time than now still shows the weekday; one at an earlier clock time falls through to the
    // date. Future timestamps on another day also land here.
    instant> Clock.System.now().minus(7L,DateTimeUnit.DAY, zTZone)-> // show weekday if in past 7 days
      DateFormat.format("EEEE", Date(instant.toEpochMilliseconds())).toString()

    else -> { // show date if older than 7 days
      DateFormat.getDateFormat(context).format(
        Date(instant.toEpochMilliseconds())
      )
    }
  }
}
