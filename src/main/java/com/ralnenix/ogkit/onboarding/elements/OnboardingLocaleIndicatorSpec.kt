/*
 * Groups a painter, nullable text, a click callback and a Modifier into one internal
 * ComposableSpec.
 */
package com.ralnenix.ogkit.onboarding.elements

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

internal class OnboardingLocaleIndicatorSpec(
    val imagePainter: Painter,
    val text: String?,
    val onClick: () -> Unit,
    val modifier: Modifier,
) : ComposableSpec
