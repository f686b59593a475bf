/*
 * Pairs a modifier with an error type as a ComposableSpec for an error image.
 */
package com.ralnenix.ogkit.ui.resilience

import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

internal data class ErrorImageSpec(
    val modifier: Modifier,
    val errorType: ErrorType
) : ComposableSpec
