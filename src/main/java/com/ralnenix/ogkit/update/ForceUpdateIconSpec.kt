/*
 * Carries the Modifier for the update icon as a ComposableSpec.
 */
package com.ralnenix.ogkit.update

import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

internal data class ForceUpdateIconSpec(
    val modifier: Modifier,
) : ComposableSpec
