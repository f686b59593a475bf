package com.ralnenix.ogkit.ui.compose

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.animation.core.Easing

/**
 * Computes cos((t + 1)π) / 2 + 0.5, e.g. t = 0.25 gives about 0.15.
 */
private val accelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()

/**
 * Android's accelerate-decelerate curve as a Compose easing: slow start and end, fast middle.
 */
val AccelerateDecelerateEasing: Easing = Easing { accelerateDecelerateInterpolator.getInterpolation(it) }
