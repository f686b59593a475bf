/*
 * Stacks a Material 3 top app bar, an optional extra row and a faint divider in one column that
 * takes the caller's modifier. The back slot stays empty unless showBackIcon is set. When it is
 * set, tapping the caller's icon goes to the activity's back dispatcher, so it acts like the
 * system back.
 */
package de.fenmenia.nga.ui.components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.OGKitAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle

/**
 * The bar [TopAppBar] draws: title, back icon (only when [showBackIcon]) and actions, then the optional
 * [bottom] row and a thin divider (source form of the compiled-form TopAppBarLambda1, classId 0).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarContent(
    modifier: Modifier,
    bottom: (@Composable () -> Unit)?,
    centeredTitle: TopAppBarTitle,
    actions: (@Composable () -> Unit)?,
    showBackIcon: Boolean,
    catalogManager: CatalogScope,
    backNavigationIcon: @Composable RowScope.() -> Unit,
    hideSearch: () -> Boolean?,
) {
    // Read here during composition because the click lambda cannot read composition locals. The
    // owner may be null, and the safe calls then make a tap do nothing.
    val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    Column(modifier) {
        TopAppBar(
            title = { OGKitAppBarTitle(centeredTitle, Modifier) },
            modifier = Modifier,
            navigationIcon = {
                if (showBackIcon) {
                    IconButton(onClick = { backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() }) {
                        // The Row gives the caller's RowScope lambda its receiver.
                        Row { backNavigationIcon() }
                    }
                }
            },
            actions = { actions?.invoke() },
        )
        // Invoked after the bar, so the divider sits below the extra row and closes the whole
        // header.
        bottom?.invoke()
        // A 1 dp light grey line at 16% alpha.
        HorizontalDivider(Modifier, 1.dp, Color(0xFFB8B8B8).copy(alpha = 0.16f))
    }
}
