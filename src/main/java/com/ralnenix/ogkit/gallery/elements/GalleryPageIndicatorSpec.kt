package com.ralnenix.ogkit.gallery.elements

import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/**
 * A spec to retrieve a gallery page indicator. It can be used to overwrite the default
 * implementation and handle parameterization correctly.
 *
 * @param items Count of items.
 * @param currentIndex The index of the current item.
 * @param scrollValue A value between -1 and 1 showing the fraction of the scroll offset.
 * @param modifier Modifier to decorate the element.
 */
public class GalleryPageIndicatorSpec(
    public val items: Int,
    public val currentIndex: Int,
    public val scrollValue: Float,
    public val modifier: Modifier,
) : ComposableSpec
