/*
 * Builds the sections of a coupon card in Compose: an image header, a heading, a description and a
 * code row with a copy button. It also has a helper that puts text on the system clipboard. The
 * sections take only plain values and callbacks, so the caller stacks them into a card. The code
 * row only calls onCopy, so the actual copying is left to whoever passes that callback.
 */
package de.fenmenia.nga.engagementUI.ui.couponStore

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * The picture across the top of a coupon card.
 */
@Composable
fun ImageHeaderSection(imageUrl: String) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
    )
}

/**
 * The card's title, with 16dp at the sides and 8dp above and below, which keeps it apart from the
 * image header.
 */
@Composable
fun CouponHeadingSection(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}

/**
 * Body text, padded only at the sides so it follows the heading without adding a gap of its own.
 */
@Composable
fun CouponDescriptionSection(description: String) {
    Text(
        text = description,
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}

/**
 * The code with a button that hands it to [onCopy].
 */
@Composable
fun CouponCodeSection(code: String, onCopy: () -> Unit) {
    // SpaceBetween puts the code at the left edge and the button at the right, and both are
    // centred vertically in the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = code, style = MaterialTheme.typography.titleSmall)
        TextButton(onClick = onCopy) {
            Text(text = "Kopieren")
        }
    }
}

/**
 * Puts [text] on the clipboard as plain text.
 */
fun copyTextToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // "coupon" is only the clip's label for the system; the clip's content is the given text.
    clipboard.setPrimaryClip(ClipData.newPlainText("coupon", text))
}
