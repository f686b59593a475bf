package de.fenmenia.nga.videofeed.data

import kotlinx.serialization.Serializable

/**
 * How the products of a video are laid out on its details page.
 */
@Serializable
enum class DetailsPresentation {
    /**
     * Entries are serialized by name, so renaming one changes its encoded form.
     */
    LIST,
    GRID,
    TWO_COLUMN_GRID,
}
