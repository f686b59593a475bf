/*
 * Draws a rounded check mark as a 16dp icon, or nothing when it is hidden. The vector is built
 * from path data on the first read of CheckIcon and kept in a file-level cache for every later
 * read.
 */
package de.fenmenia.nga.push.ui.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until CheckIcon is first read; after that it holds the built vector for the life of the
 * process.
 */
private var checkVector: ImageVector? = null

/**
 * Rounded check mark, built once and cached.
 */
private val CheckIcon: ImageVector
    get() {
        // Later reads return the cached vector without rebuilding the path.
        checkVector?.let { return it }
        return ImageVector.Builder(
            name = "Filled.Check",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Icon draws with its tint, so this black fill only shows where the vector is drawn
            // without one.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(20.98f, 7.384f)
                lineToRelative(-0.423f, 0.423f)
                lineToRelative(0.004f, 0.004f)
                lineToRelative(-10.288f, 10.288f)
                arcToRelative(1.8f, 1.8f, 0f, false, true, -2.546f, 0f)
                lineToRelative(-5.979f, -5.98f)
                arcToRelative(0.6f, 0.6f, 0f, false, true, 0f, -0.849f)
                arcToRelative(2.4f, 2.4f, 0f, false, true, 3.394f, 0f)
                lineTo(9f, 15.129f)
                lineToRelative(9.438f, -9.438f)
                lineToRelative(-0.004f, -0.004f)
                lineToRelative(1.697f, -1.697f)
                arcToRelative(0.6f, 0.6f, 0f, false, true, 0.849f, 0f)
                arcToRelative(2.4f, 2.4f, 0f, false, true, 0f, 3.394f)
                close()
            }
        }.build().also { checkVector = it }
    }

/**
 * Renders a small check icon when [visible] is true.
 */
@Composable
fun CheckIconContent(visible: Boolean) {
    // When not visible nothing is composed, so the check takes up no space.
    if (visible) {
        Icon(
            imageVector = CheckIcon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}
