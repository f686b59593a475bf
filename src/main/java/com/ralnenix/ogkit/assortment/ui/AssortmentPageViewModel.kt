package com.ralnenix.ogkit.assortment.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AssortmentPageViewModel(
    id: String,
    repository: AssortmentRepository,
    navigation: Navigator,
    trackingDealer: TrackingDealer,
) : BaseAssortmentViewModel(repository, navigation, trackingDealer) {
    /**
     * Initial state: no items and no title.
     */
    private val _items = MutableStateFlow<List<AssortmentListItem>>(emptyList())
    private val _title = MutableStateFlow<String?>(null)

    init {
        // Loading starts on construction; viewModelScope cancels it if the view model is cleared
        // first.
        viewModelScope.launch { load(repository, id, this@AssortmentPageViewModel) }
    }

}
