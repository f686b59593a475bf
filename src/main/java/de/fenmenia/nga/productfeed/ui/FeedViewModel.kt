package de.fenmenia.nga.productfeed.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.BaseViewModel
import de.fenmenia.nga.productfeed.FeedRoute
import de.fenmenia.nga.productfeed.data.FeedRepository
import de.fenmenia.shoppingappkit.wishlist.WishlistRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen logic for the product feed: holds the wishlisted ids and feed items in state, and turns
 * UI events into effects, tracking calls and wishlist writes.
 */
class FeedViewModel(
    val trackingDealer: TrackingDealer,
    private val feedRepository: FeedRepository,
    private val navigator: Navigator,
    private val wishlist: WishlistRepository,
    private val wishlistRepository: de.fenmenia.nga.base.wishlist.WishlistRepository,
    private val navArgs: FeedRoute,
) : BaseViewModel<FeedContract.State, FeedContract.Event, FeedContract.Effect>(FeedContract.State()) {

    init {
        // Keeps the state's items in sync with the repository's feed
        viewModelScope.launch {
            // Every new feed list from the repository replaces only the items field of the current
            // state, so the wishlisted ids survive each reload.
            _state.combine(feedRepository.feedItems, ::combineFeedState).collect { _state.value = it }
        }

        val category = navArgs.category
        // The feed is requested after the collector above is launched, so the first list the
        // repository emits can reach the state.
        feedRepository.initFeed(category)
    }

    override fun onEvent(event: FeedContract.Event) {
        val state = _state.value
        when (event) {
            is FeedContract.Event.Navigate -> {
                // Navigate and Share throw if the event carries a null path or id.
                val link = event.path!!
                viewModelScope.launch {
                    sendEffect { FeedContract.Effect.Navigate(link = link) }
                }
            }

            is FeedContract.Event.Share -> {
                viewModelScope.launch {
                    sendEffect {
                        FeedContract.Effect.Share(href = UrlHelper.fromDeeplink(event.path!!, event.id!!))
                    }
                }
            }

            is FeedContract.Event.PageChanged -> {
                viewModelScope.launch {
                    trackPageChanged(event)
                }
            }

            is FeedContract.Event.ToggleWishlist -> {
                // The id is looked up in the state's wishlisted list, not in either repository, so
                // a tap removes only what this screen already shows as wishlisted.
                state.wishlisted.firstOrNull { id -> id == event.id }.let { id ->
                    val remove = id != null
                    if(remove) wishlist.removeItem(id!!) else wishlist.addItem(event.id!!)
                    // The list stored here is the one read before this toggle, so it never
                    // contains the change made by this tap.
                    wishlistRepository.previousWishlist = state.wishlisted
                    wishlistRepository.add(event.id)

                    // The local state flips at once, without waiting on either repository.
                    updateWishlistState(!remove, event.id)
                }
            }
        }
    }

    /**
     * Adding does not check for an existing entry, so a repeated add leaves the same id twice;
     * removing drops every copy.
     */
    fun updateWishlistState(add: Boolean, id: Long) {
        _state.update {
            if (add) it.copy(wishlisted = it.wishlisted + id)
            else it.copy(
                wishlisted = it.wishlisted.filter { i -> i != id!! }
            )
        }
    }

}
