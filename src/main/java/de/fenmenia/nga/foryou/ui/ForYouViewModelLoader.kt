package de.fenmenia.nga.foryou.ui

import de.fenmenia.nga.consent.ConsentViewModelCollector
import kotlinx.coroutines.flow.collectLatest

/** Internal helper for [ForYouViewModel] that drives the state-composition pipeline. */
class ForYouViewModelLoader(private val model: ForYouViewModel) {

    /** Collects the customer badges flow; this never completes normally. */
    suspend fun collectBadges() = model.customerRepository.badges.collect(ForYouViewModelBadgeCollector)

    /** Combines the For You structure with the login state and collects the latest result. */
    suspend fun collectCombinedState() = ForYouViewModelCombined(
        arrayOf(model.forYouStructure, model.customerRepository.loginState),
        0
    ).collectLatest(ConsentViewModelCollector(model, 4))

    /** Refreshes the underlying For You data. */
    suspend fun refreshData() = model.refresh()
}
