package de.fenmenia.nga.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * While the element has keyboard focus, draws a white outer and a black inner outline just inside
 * its bounds (for elements that sit flush with their neighbours, where an outline outside would be
 * cut off).
 */
fun Modifier.keyboardFocusBorderInner(): Modifier = composed {
    // Because of composed, each element using the modifier tracks its own focus.
    var isFocused by remember { mutableStateOf(false) }
    onFocusChanged { isFocused = it.isFocused }
        .drawWithContent {
            // The content is drawn first, so the outline lies on top of it.
            drawContent()
            if (isFocused) {
                val strokePx = 2.dp.toPx()
                // A stroke is centred on its path. With a 2 dp inset, the 4 dp white stroke covers
                // the edge to 4 dp inside, and the 2 dp black one covers 1 dp to 3 dp, inside the
                // white.
                val offset = Offset(strokePx, strokePx)
                val outline = Size(size.width - strokePx * 2, size.height - strokePx * 2)
                drawRect(Color.White, offset, outline, style = Stroke(strokePx * 2))
                // It is drawn after the white, so the black line stays visible over it.
                drawRect(Color.Black, offset, outline, style = Stroke(strokePx))
            }
        }
}
