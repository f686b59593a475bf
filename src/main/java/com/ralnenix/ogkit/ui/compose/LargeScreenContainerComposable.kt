/*
 * A function object that calls LargeScreenContainer with stored arguments, so that a fixed
 * container call can be passed as a plain composable lambda.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class LargeScreenContainerComposable(
    private val contentModifier: Modifier,
    private val paddingAdjustmentsModifier: Modifier,
    private val stickyHeader: Boolean,
    private val stickyFooter: Boolean,
    private val alignment: Alignment,
    private val content: @Composable BoxScope.() -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Renames fields to the container's parameters: contentModifier becomes modifier,
        // paddingAdjustmentsModifier becomes paddingAdjustmentModifier and alignment becomes
        // contentAlignment. The sticky flags and content pass through unchanged.
        LargeScreenContainer(
            modifier = contentModifier,
            paddingAdjustmentModifier = paddingAdjustmentsModifier,
            stickyHeader = stickyHeader,
            stickyFooter = stickyFooter,
            contentAlignment = alignment,
            content = content,
        )
    }
}
