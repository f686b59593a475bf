/*
 * Pairs a button label with the action to run when it is tapped.
 */
package com.ralnenix.ogkit.inbox.ui.compose

data class ButtonData(
    val text: String,
    val onClick: () -> Unit,
)
