package de.fenmenia.nga.ui.modifiers

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

/**
 * Holds the scroll state of a carousel row and the bounds of its items, keyed by item index.
 */
class CarouselRowState(val scrollState: ScrollState) {
    val itemBounds = SnapshotStateMap<Int, ClosedFloatingPointRange<Float>>()

    fun visibleItemIndices() =
        itemBounds.filter {
            // An item counts as visible when its bounds overlap the viewport at all; touching an
            // edge exactly does not count, so partly shown items are included.
            it.value.start < scrollState.value + scrollState.viewportSize && it.value.endInclusive > scrollState.value
        }.keys.sorted()

    /** Records where the item at [index] was placed in the scrolling row, from its start to its end. */
    fun onItemPlaced(index: Int, coordinates: LayoutCoordinates) {
        val start = coordinates.positionInParent().x
        itemBounds[index] = start..start + coordinates.size.width
    }
}
