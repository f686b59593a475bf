/*
 * Wraps a call to ImageSliderIndicator in a composable function object whose invoke forwards the
 * four values captured at construction.
 */
package de.fenmenia.nga.ui.componentsOld

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ImageSliderIndicatorLambda(
    private val dotCount: Int,
    private val selectedIndex: Int,
    private val offsetFraction: Float,
    private val modifier: Modifier
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ImageSliderIndicator(dotCount, selectedIndex, offsetFraction, modifier)
    }
}
