/*
 * Builds the slot lambda for a bottom navigation badge; when composed it shows the count as white
 * text on a black badge and gives screen readers the supplied description.
 */
package de.fenmenia.nga.ui.componentsOld

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

    fun bottomNavigationBadge(count: Int, description: String): @Composable BoxScope.() -> Unit = {
        // The badge is only shown for a non-zero count
        if (count != 0) {
            // Negative counts also pass the check and are shown as their digits, for example "-2".
            Badge(
                modifier = Modifier.padding(top = 6.dp),
                backgroundColor = Color.Black,
                contentColor = Color.White,
                content = {
                    Text(
                        text = count.toString(),
                        modifier = Modifier.semantics { contentDescription = description }
                    )
                }
            )
        }
    }
