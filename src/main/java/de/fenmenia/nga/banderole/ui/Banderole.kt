/*
 * Shows a promotional banner whose content comes from a BanderoleViewModel that Koin builds for
 * the given screen type, and opens an info bottom sheet when the state asks for one. Banderole
 * collects the view model's state, animates the banner in once a banderole is present, and sends
 * HideInfoSheet back when the sheet is dismissed. BanderoleBanner is a stateless row that takes
 * its colors as strings parsed with Color.parseColor, so a string that method cannot parse throws.
 * It shows a copy button only when a coupon code is given and an info button only when showInfo is
 * true.
 */
package de.fenmenia.nga.banderole.ui

import android.graphics.Color as AndroidColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import de.fenmenia.nga.ui.layout.FenmeniaBottomSheet
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import kotlinx.coroutines.delay
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Banderole(screenType: ScreenType = ScreenType.INBOX) {
  // The screen type goes to Koin as a parameter, so the view model is built with it.
  val viewModel: BanderoleViewModel =
    koinViewModel(parameters = { parametersOf(screenType) })
  val state by viewModel.state.collectAsState()
  // The slide starts one full banner height above its place, and the fade and expand play
  // alongside it. No exit is given, so the default exit applies when banderole becomes null.
  AnimatedVisibility(
    visible = state.banderole != null,
    enter =
      slideInVertically { -it }
        .plus(fadeIn())
        .plus(expandVertically()),
  ) {
    BanderoleContent(state, viewModel)
  }
  if (state.showInfoSheet) {
    val scrollState = rememberScrollState()
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // The flags are recomputed whenever the sheet value or scroll position changes. When
    // PartiallyExpanded at scroll 0, both are true; when PartiallyExpanded at scroll 120, the pair
    // is false and true; in any other sheet value, the pair is true and false.
    val (expandedSheet, fullscreenSheetScrolling) =
      remember(sheetState.currentValue, scrollState.value) {
        when (sheetState.currentValue) {
          SheetValue.PartiallyExpanded -> {
            if (scrollState.value == 0) {
              true to true
            } else {
              false to true
            }
          }
          else -> true to false
        }
      }
    // The lambda is the dismiss action, and expandedSheet is the first flag from the pair above.
    FenmeniaBottomSheet(
      { viewModel.onEvent(InboxBanderoleContract.Event.HideInfoSheet) },
      Modifier,
      sheetState,
      expandedSheet,
    ) {
      // The content gets the same scroll and sheet state that produced the flags, so its scrolling
      // and the flag values stay in step.
      BanderoleSheetContent(
        state = state,
        fullscreenSheetScrolling = fullscreenSheetScrolling,
        scrollState = scrollState,
        coroutineScope = coroutineScope,
        sheetState = sheetState,
        viewModel = viewModel,
      )
    }
  }
}

@Composable
fun BanderoleBanner(
  text: String,
  textColorStr: String,
  backgroundColorStr: String,
  couponCode: String?,
  hasLink: Boolean,
  onLinkClick: () -> Unit,
  showInfo: Boolean,
  onInfoClick: () -> Unit,
  modifier: Modifier,
) {
  // When hasLink is false the click is disabled, so onLinkClick is never called.
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .background(
          Color(AndroidColor.parseColor(backgroundColorStr)),
          shape = RectangleShape,
        )
        .clickable(onClick = onLinkClick, enabled = hasLink)
        .testTag("banderole"),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1f) gives the text all width left over by the buttons, which keeps them at the end of
    // the row.
    Text(
      text = text,
      color = Color(AndroidColor.parseColor(textColorStr)),
      style = FenmeniaTypography.sourceSans.titleSmall,
      modifier = Modifier.weight(1f).padding(16.dp).testTag("banderole_text"),
    )
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
      modifier = Modifier.padding(start = 8.dp, end = 16.dp),
    ) {
      // The copy button appears only when a coupon code is present.
      if (couponCode != null) {
        val context = LocalContext.current
        val copied = remember { mutableStateOf(false) }
        // Resets the copy feedback after a short while
        LaunchedEffect(copied.value) {
          // The effect restarts on every change of copied; only a change to true waits 2000 ms and
          // then clears it, and CopyIcon reads the same state.
          if (copied.value) {
            delay(2000)
            copied.value = false
          }
        }
        IconButton(
          onClick = { copyBanderoleToClipboard(context, couponCode, copied) },
          modifier = Modifier.testTag("banderole_button_copy"),
        ) {
          CopyIcon(copied, textColorStr)
        }
      }
      if (showInfo) {
        IconButton(
          onClick = { onInfoClick() },
          modifier = Modifier.testTag("banderole_button_info"),
        ) {
          // The icon has no content description and is tinted with the text color.
          Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color(AndroidColor.parseColor(textColorStr)),
          )
        }
      }
    }
  }
}
