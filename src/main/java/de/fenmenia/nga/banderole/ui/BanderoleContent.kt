package de.fenmenia.nga.banderole.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.tracking.api.ViewEvent
import de.fenmenia.nga.ui.components.BasicWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.graphics.Color as AndroidColor

/**
 * The banner of the loaded banderole: a click follows its link, the copy button copies its coupon
 * code and the info button opens the info sheet.
 */
@Composable
fun BanderoleContent(state: InboxBanderoleContract.State, viewModel: BanderoleViewModel) {
    // Nothing is drawn while no banderole is loaded.
    val banderole = state.banderole ?: return
    // Tracked once per shown banderole.
    LaunchedEffect(banderole.viewLandmarkValue) {
        // Keyed on viewLandmarkValue, so a recomposition does not track again, while a banderole
        // with a different value is tracked anew.
        viewModel.trackingDealer.trackEvent(ViewEvent("banderole", mapOf("view" to banderole.viewLandmarkValue)))
    }
    // The link and info buttons follow from whether linkUrl and infoText are set; clicks only send
    // events to the view model.
    BanderoleBanner(
        text = banderole.text,
        textColorStr = banderole.textColor,
        backgroundColorStr = banderole.backgroundColor,
        couponCode = banderole.couponCode,
        hasLink = banderole.linkUrl != null,
        onLinkClick = { viewModel.onEvent(InboxBanderoleContract.Event.OnClickBanderole) },
        showInfo = banderole.infoText != null,
        onInfoClick = { viewModel.onEvent(InboxBanderoleContract.Event.OnClickInfo) },
        modifier = Modifier,
    )
}

/**
 * The info sheet: the banderole's info text as HTML; links in it close the sheet and are opened.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BanderoleSheetContent(
    state: InboxBanderoleContract.State,
    fullscreenSheetScrolling: Boolean,
    scrollState: ScrollState,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    viewModel: BanderoleViewModel,
) {
    Column {
        val htmlText = state.banderole?.infoText
        // With no info text, the sheet is an empty column.
        if (htmlText != null) {
            // openUrl suspends, so it is launched on the given scope instead of running in the
            // callback.
            BasicWebView(htmlText, fullscreenSheetScrolling, scrollState) { url: String ->
                coroutineScope.launch { viewModel.openUrl(sheetState, url) }
            }
        }
    }
}

/**
 * The copy icon, a check mark while [copied] is set.
 */
@Composable
fun CopyIcon(copied: MutableState<Boolean>, textColorStr: String) {
    // parseColor accepts "#RRGGBB", "#AARRGGBB" and some color names; any other string throws
    // IllegalArgumentException.
    Icon(
        imageVector = if (copied.value) Icons.Outlined.Check else Icons.Outlined.ContentCopy,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Color(AndroidColor.parseColor(textColorStr)),
    )
}

/**
 * Puts [text] on the clipboard and sets [copied] for the copy feedback.
 */
fun copyBanderoleToClipboard(context: Context, text: String, copied: MutableState<Boolean>) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // "banderole" is only the clip's label; the content is text.
    clipboard.setPrimaryClip(ClipData.newPlainText("banderole", text))
    // Nothing here resets copied, so the check mark stays until the caller clears it.
    copied.value = true
}
