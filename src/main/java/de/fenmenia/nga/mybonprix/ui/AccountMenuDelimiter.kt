package de.fenmenia.nga.mybonprix.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The thin line between two rows of a menu or list. */
@Composable
fun AccountMenuDelimiter() {
    // Inset 16dp on both sides and 1dp thick, in a fixed light grey that does not follow the
    // theme.
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), 1.dp, Color(0xFFE0E0E0))
}
