/*
 * Backs one assortment page: on creation it loads the entry for its id from the repository and
 * publishes the entry's title and mapped list rows as read-only state flows. Both flows start
 * empty, with no items and a null title, until loading succeeds.
 */
package com.ralnenix.ogkit.assortment.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.assortment.ui.BaseAssortmentViewModel.Companion.mapToAssortmentListItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AssortmentPageViewModel(
    id: String,
    repository: AssortmentRepository,
    navigation: Navigator,
    trackingDealer: TrackingDealer,
) : BaseAssortmentViewModel(repository, navigation, trackingDealer) {
    private val _items = MutableStateFlow<List<AssortmentListItem>>(emptyList())
    private val _title = MutableStateFlow<String?>(null)
    val items: StateFlow<List<AssortmentListItem>> = _items.asStateFlow()
    val title: StateFlow<String?> = _title.asStateFlow()

    init {
        // Loading runs once, in viewModelScope, so it is cancelled if the view model is cleared
        // first.
        viewModelScope.launch { load(id) }
    }

    /**
     * Shows the entry stored under [id]; an unknown id leaves the page empty.
     */
    private suspend fun load(id: String) {
        val entry = assortmentRepository.load(id) ?: return
        _title.value = entry.title
        // The title is set before the items, so a collector may briefly see the new title with an
        // empty list.
        _items.value = entry.mapToAssortmentListItems()
    }

}
