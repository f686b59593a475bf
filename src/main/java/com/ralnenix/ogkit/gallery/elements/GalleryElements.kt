/*
 * Registers the default composables for the gallery's indicator specs in the element catalog; each
 * renderer reads its arguments from the spec it receives.
 */
package com.ralnenix.ogkit.gallery.elements

import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

/**
 * The gallery's default elements: page indicator and loading indicator.
 */
internal fun registerGalleryElements(catalog: MutableElementCatalog) {
    catalog.register<GalleryPageIndicatorSpec> { spec ->
        DefaultGalleryPageIndicator(spec.items, spec.currentIndex, spec.scrollValue, spec.modifier)
    }
    catalog.register<GalleryLoadingIndicatorSpec> { spec ->
        DefaultGalleryLoadingIndicator(spec.color, spec.modifier)
    }
}
