/*
 * Bundles a modifier and an illustration type into one ComposableSpec value, with data-class
 * equality over both fields.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

internal data class InboxInfoIllustrationSpec(
    val modifier: Modifier,
    val type: InboxInfoIllustrationType,
) : ComposableSpec
