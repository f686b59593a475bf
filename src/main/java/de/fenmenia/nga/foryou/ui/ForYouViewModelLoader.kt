package de.fenmenia.nga.foryou.ui

import com.ralnenix.ogkit.ui.loading.LoadingState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/** Internal helper for [ForYouViewModel] that drives the state-composition pipeline. */
class ForYouViewModelLoader(private val model: ForYouViewModel) {

    /** Collects the customer badges flow; this never completes normally. */
    suspend fun collectBadges(): Nothing = model.customerRepository.badges.collect(BadgesStateCollector)

    /**
     * Combines the For You structure with the login state and collects the latest result: the login state is
     * applied to the value of the loading state (kind 0 of ForYouViewModelCombined and ForYouViewModelTransform,
     * which stay out of the build with the account screens' kinds they merge).
     */
    suspend fun collectCombinedState() = combine(model.forYouStructure, model.customerRepository.loginState) { structure, loginState ->
        val wrap = ForYouViewModelLoginMapper(loginState)
        when (structure) {
            LoadingState.Loading -> LoadingState.Loading
            is LoadingState.Loaded<*> -> LoadingState.Loaded(wrap(structure.value))
            is LoadingState.Refreshing<*> -> LoadingState.Refreshing(wrap(structure.value))
            is LoadingState.Partial<*> -> LoadingState.Partial(wrap(structure.value))
        }
    }.collectLatest { state -> model.updateState { state } }

    /** Refreshes the underlying For You data. */
    suspend fun refreshData() = model.refresh()
}
