package com.ralnenix.ogkit.gallery.elements

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/**
 * A spec to retrieve a gallery loading indicator. It can be used to overwrite the default
 * implementation and handle parameterization correctly.
 *
 * @param color Defines the [Color] of the loading indicator.
 * @param modifier An optional [Modifier] for this element.
 */
public class GalleryLoadingIndicatorSpec(public val color: Color, public val modifier: Modifier) : ComposableSpec
