/*
 * Provides layout pieces for opt-in promos. FenmeniaBottomSheet hands its arguments to a Material
 * 3 ModalBottomSheet with a white container and the default drag handle. OptInPromoIcon stacks an
 * icon above centered text. OptInPromoLayout arranges a title, a row slot, a content slot and
 * optional top and bottom slots in a padded column with 24dp spacing.
 */
package de.fenmenia.nga.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.fenmenia.nga.ui.typography.FenmeniaTypography

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FenmeniaBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState,
    swipeEnabled: Boolean
    ,
    content: @Composable () -> Unit
) {
    // swipeEnabled feeds sheetGesturesEnabled, so passing false turns off drag gestures on the
    // sheet. The caller's SheetState is passed through unchanged and drives showing and hiding.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest, modifier = modifier,
        sheetState = state,
        sheetGesturesEnabled = swipeEnabled,
        containerColor = Color.White,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        content = { content() }
    )
}

@Composable
fun OptInPromoIcon(
    icon: @Composable () -> Unit,
    text: String
) {
    // The fixed 88dp width makes long labels wrap instead of widening the column.
    Column(
        modifier = Modifier
            .width(88.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon()

        Text(
            text = text,
            style = FenmeniaTypography.sourceSans.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun OptInPromoLayout(
    title: String,
    testTag: String?,
    rowContent: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
    topContent: (@Composable () -> Unit)?,
    bottomContent: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title is centered by its own align while the other children stay start-aligned. The
        // test tag is added only when non-null; otherwise the empty Modifier is chained.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .then(
                    testTag?.let { Modifier
                        .testTag(it) }
                        ?:Modifier
                ),
            style = FenmeniaTypography.fenmenia.titleMedium,
            textAlign = TextAlign.Center
        )

        // Row items are packed with 4dp gaps and centered as a group, with their tops aligned.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            rowContent()
        }

        content()

        // When both slots are null, the inner column is skipped, so no extra 24dp gap follows the
        // content. If only one slot is given, only that one is drawn.
        if (topContent != null || bottomContent != null) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                topContent?.invoke()

                bottomContent?.invoke()
            }
        }
    }
}
