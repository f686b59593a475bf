/*
 * Draws the full-screen push opt-in layer. It keeps no state of its own and reads only
 * state.showDeliveryStatus, which it hands to PushPromotion. Promotion clicks go straight to
 * viewModel.onEvent, and the close button sends OnCloseClicked.
 */
package de.fenmenia.nga.push.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.ralnenix.ogkit.ui.compose.ImageContentLayout
import de.fenmenia.nga.push.ui.components.PushPromotion

/**
 * The push opt-in layer: the animation and the promotion centred on the background, the close button on top
 * in the start corner. Clicks go to [viewModel].
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FenmeniaPushContent(
    paddingValues: PaddingValues,
    viewModel: FenmeniaPushViewModel,
    type: FenmeniaPushOptInRoute.Type,
    composition: LottieComposition?,
    state: FenmeniaPushContract.State,
) {
    // The background is set before systemBarsPadding, so it fills the area behind the system bars
    // while the content is inset. The semantics flag exposes the test tags below as resource ids
    // for UI automation.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .padding(paddingValues)
            .semantics { testTagsAsResourceId = true },
    ) {
        ImageContentLayout(modifier = Modifier.align(Alignment.Center)) {
            // The composition may be null and is passed on as it is.
            LottieAnimation(composition, modifier = Modifier.testTag("pushLayer_animation"))
            PushPromotion(type, viewModel::onEvent, state.showDeliveryStatus)
        }
        // Declared last in the Box, so it is drawn above the centred content and gets touches
        // first where the two overlap. It sits 16 dp in from the corner.
        IconButton(
            onClick = { viewModel.onEvent(FenmeniaPushContract.Event.OnCloseClicked) },
            modifier = Modifier.padding(16.dp).testTag("pushLayer_button_close"),
        ) {
            // With no content description, the icon has no spoken label.
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
