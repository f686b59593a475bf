/*
 * Persisted per-user feed settings; the defaults show the intro and a two-column grid details
 * layout.
 */
package de.fenmenia.nga.videofeed.data

import kotlinx.serialization.Serializable

@Serializable
data class VideoFeedUserSettings(
    val showIntro: Boolean = true,
    val detailsPresentation: DetailsPresentation = DetailsPresentation.TWO_COLUMN_GRID
)
