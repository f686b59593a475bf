package com.ralnenix.ogkit.assortment.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.loading.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow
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
        MutableStateFlow<LoadingState<NavigationEntry>>(LoadingState.Loading)

    init {
        viewModelScope.launch {

        }
    }
}
