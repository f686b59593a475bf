package com.ralnenix.ogkit.assortment.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.loading.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Default ViewModel to handle assortment display.
 * */
class AssortmentViewModel(
    assortmentRepository: AssortmentRepository,
    navigator: Navigator,
    override val trackingDealer: TrackingDealer
) : BaseAssortmentViewModel(assortmentRepository, navigator, trackingDealer) {

    /**
     * Starts as Loading, so observers see the loading state until a value is set; nothing in this
     * class sets one.
     */
    val _assortment =
        MutableStateFlow<LoadingState>(LoadingState.Loading)

    /**
     * Loaded holds the result of the last load: each root category with its children, or the error.
     */
    val assortment: StateFlow<LoadingState> = _assortment.asStateFlow()

    init {
        viewModelScope.launch {
            load()
        }
    }

    /** Loads the assortment again, e.g. after an error. */
    fun refresh() {
        viewModelScope.launch { load() }
    }

    /** Remembers [entry] as the root category last shown. */
    suspend fun selectEntry(entry: NavigationEntry) {
        assortmentRepository.setLatestAssortmentEntity(entry)
    }

    private suspend fun load() {
        val result = when (val assortment = assortmentRepository.getAssortment()) {
            is Either.Success -> Either.Success(assortment.value.entries.map { it to it.children.orEmpty() })
            is Either.Error -> assortment
        }
        _assortment.value = LoadingState.Loaded(result)
    }
}
