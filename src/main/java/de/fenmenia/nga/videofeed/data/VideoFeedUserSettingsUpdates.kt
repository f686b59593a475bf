package de.fenmenia.nga.videofeed.data

import androidx.datastore.core.DataStore

/**
 * The data source's store is cast without a check. A store of another type fails only when its
 * data is used.
 */
@Suppress("UNCHECKED_CAST")
private val VideoFeedUserSettingsRepository.store: DataStore<VideoFeedUserSettings>
    get() = dataSource.dataStore as DataStore<VideoFeedUserSettings>

/**
 * Stores the chosen layout of the details page.
 */
suspend fun VideoFeedUserSettingsRepository.updateDetailsPresentation(detailsPresentation: DetailsPresentation) {
    // updateData is an atomic read-modify-write on the latest stored value, so fields that other
    // updates changed are kept.
    store.updateData { it.copy(detailsPresentation = detailsPresentation) }
}

/**
 * Stores whether the intro is shown again.
 */
suspend fun VideoFeedUserSettingsRepository.updateIntorductionViewed(showIntro: Boolean) {
    store.updateData { it.copy(showIntro = showIntro) }
}
