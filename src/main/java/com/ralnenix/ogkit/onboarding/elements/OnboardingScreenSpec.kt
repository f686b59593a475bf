/*
 * A public ComposableSpec that carries an event callback, locale text and painter, and three
 * Boolean flags; its constructor is internal, so only this module can build one.
 */
package com.ralnenix.ogkit.onboarding.elements

import androidx.compose.ui.graphics.painter.Painter
import com.ralnenix.ogkit.onboarding.OnboardingContract
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

public class OnboardingScreenSpec internal constructor(
    public val onEvent: (OnboardingContract.Event) -> Unit,
    public val localeText: String?,
    public val localeImagePainter: Painter,
    public val showLoginButton: Boolean,
    public val showRegisterButton: Boolean,
    public val showLocaleIndicator: Boolean,
) : ComposableSpec
