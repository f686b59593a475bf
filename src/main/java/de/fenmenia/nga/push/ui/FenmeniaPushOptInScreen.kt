package de.fenmenia.nga.push.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The push opt-in dialog destination for [type]. Dismissing goes back through the dialog's own back
 * handling, which closes the dialog destination.
 */
@Composable
fun FenmeniaPushOptInScreen(type: FenmeniaPushOptInRoute.Type) {
    // Null without a dispatcher owner, and dismiss then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Remembered, so the effect collection keyed on it is not restarted on every recomposition.
    val dismiss = remember(backDispatcher) { { backDispatcher?.onBackPressed(); Unit } }
    FenmeniaPushDialog(dialogType = type, paddingValues = PaddingValues(), dismiss = dismiss)
}
