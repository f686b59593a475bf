/*
 * Carries a Modifier and untyped, nullable images as one ComposableSpec.
 */
package com.ralnenix.ogkit.onboarding.elements

import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

internal class OnboardingBackgroundSpec(
    val modifier: Modifier,
    val images: List<Any?>,
) : ComposableSpec
