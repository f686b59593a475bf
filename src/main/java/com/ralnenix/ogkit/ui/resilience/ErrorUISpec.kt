/*
 * Describes an error screen: its type, an optional code, and a reload callback that receives the
 * type.
 */
package com.ralnenix.ogkit.ui.resilience

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

internal data class ErrorUISpec(
    val errorType: ErrorType,
    val onReloadClick: (ErrorType) -> Unit,
    val errorCode: String?
) : ComposableSpec
