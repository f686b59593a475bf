/*
 * Base ViewModel that turns a tap on an assortment entry into navigation and tracking. An entry
 * with children is stored in the repository and opened as an assortment page through the id that
 * store returns. A leaf entry goes to its path or URL, if it has one. The companion extension
 * builds a page's list items from an entry.
 */
package com.ralnenix.ogkit.assortment.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.assortment.api.AssortmentUrl
import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.launch

/**
 * Base ViewModel for the assortment, extended by [AssortmentViewModel].
 * */
abstract class BaseAssortmentViewModel(
    val assortmentRepository: AssortmentRepository,
    val navigator: Navigator,
    open val trackingDealer: TrackingDealer,
) : ViewModel() {

    fun onItemSelect(item: NavigationEntry) {
        // Null and empty children both count as a leaf.
        if (item.children.isNullOrEmpty().not()) {
            viewModelScope.launch {
                val id = assortmentRepository.store(item)
                // The route carries only the id returned by store, so storing must finish before
                // navigating.
                navigator.navigate("app://assortment/${item.title}", AssortmentPageRoute(id = id))
            }
        } else {
            when (val url = item.url) {
                // A leaf without a URL goes nowhere, but it is still tracked below.
                null -> Unit
                is AssortmentUrl.Path -> navigator.navigate(url.path)
                is AssortmentUrl.Url -> navigator.navigate(url.url)
            }
        }
        // Tracking runs for both branches, and entries without an id are never tracked.
        item.id?.let {
            trackingDealer.trackEvent(ClickEvent("assortment_entry", mapOf("id" to it)))
        }

    }

    companion object {
        /**
         * The header image comes first, then one item per child. For example, an entry with an
         * image and three children gives four items. An entry with neither gives an empty list.
         */
        fun NavigationEntry.mapToAssortmentListItems() = buildList {
            imageUrl?.let { url ->
                add(AssortmentListItem.HeaderImage(url = url))
            }
            children?.let { entries ->
                val children = entries.map {
                    AssortmentListItem.NavigationItem(
                        navigationEntry = it,
                        title = it.title,
                        showArrow = !it.children.isNullOrEmpty()
                    )
                }
                addAll(children)
            }
        }
    }

}
