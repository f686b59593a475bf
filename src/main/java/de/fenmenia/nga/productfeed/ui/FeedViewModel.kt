/*
 * Drives the product feed screen by mirroring the repository's feed items and the user's wishlist
 * ids into its state. It turns UI events into tracking calls, navigation, share effects,
 * page-index updates and wishlist writes. The feed starts from the route's category at
 * construction, and that category is reused to append items as paging nears the end. Wishlist ids
 * are read through one repository and written through another, while the local list is changed
 * directly on each toggle.
 */
package de.fenmenia.nga.productfeed.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.BaseViewModel
import de.fenmenia.nga.productfeed.FeedRoute
import de.fenmenia.nga.productfeed.data.FeedRepository
import de.fenmenia.shoppingappkit.base.wishlist.WishlistInteractionLocation
import de.fenmenia.shoppingappkit.wishlist.WishlistRepository
import kotlinx.coroutines.launch

/**
 * The state starts from two empty lists and zero, and the init block's collectors fill it in.
 */
class FeedViewModel(
    val trackingDealer: TrackingDealer,
    val feedRepository: FeedRepository,
    val navigator: Navigator,
    private val wishlist: WishlistRepository,
    private val wishlistRepository: de.fenmenia.nga.base.wishlist.WishlistRepository,
    val navArgs: FeedRoute,
) : BaseViewModel<FeedContract.State, FeedContract.Effect>(FeedContract.State(listOf(), listOf(), 0)) {

    init {
        // Keeps the state's items in sync with the repository's feed
        viewModelScope.launch {
            feedRepository.feedItems.collect { items -> updateState { combineFeedState(this, items) } }
        }
        // The ids already on the wishlist show as wishlisted
        viewModelScope.launch {
            // A null result leaves the wishlist state unchanged.
            wishlist.getWishlist().result?.let { ids -> updateState { copy(wishlisted = ids) } }
        }

        val category = navArgs.category
        // The same category is passed again when items are appended on page changes.
        feedRepository.initFeed(category)
    }

    fun onEvent(event: FeedContract.Event) {
        when (event) {
            is FeedContract.Event.Navigate -> {
                // Unlike share and wishlist clicks, this event carries no page index.
                trackingDealer.trackEvent(ClickEvent("productfeed_article", mapOf("articleId" to event.productId.toString())))
                navigator.navigate("produkt/" + event.path)
            }

            is FeedContract.Event.Share -> {
                trackingDealer.trackEvent(ClickEvent("productfeed_share", indexParams(event.productId)))
                triggerEffect(FeedContract.Effect.Share(event.name, event.path))
            }

            is FeedContract.Event.PageChanged -> {
                // An index outside the current items is ignored
                if (state.value.items.getOrNull(event.currentPageIndex) != null) {
                    updateState { copy(currentPageIndex = event.currentPageIndex) }
                    // trackPageChanged suspends, so it runs in its own coroutine. It reads the
                    // item at the index that was just checked.
                    viewModelScope.launch { trackPageChanged(event) }
                    // Load more items when the user gets close to the end of the feed
                    if (event.currentPageIndex >= feedRepository.feedItems.value.size - 5) {
                        feedRepository.appendFeedItemsFromEnd(navArgs.category)
                    }
                }
            }

            is FeedContract.Event.ToggleWishlist -> {
                val productId = event.productId
                trackingDealer.trackEvent(ClickEvent("productfeed_wishlist", indexParams(productId)))
                // The new wishlist flag is the inverse of the current membership; the local state
                // flips at once, without waiting on the repository.
                val add = !state.value.wishlisted.contains(productId)
                // add is computed before the launch, so the repository call acts on the membership
                // seen at click time.
                viewModelScope.launch {
                    if (add) wishlistRepository.addProductToWishlist(productId, WishlistInteractionLocation.PRODUCT_FEED)
                    else wishlistRepository.removeProductFromWishlist(productId, WishlistInteractionLocation.PRODUCT_FEED)
                }
                updateWishlistState(add, productId)
            }
        }
    }

    /**
     * For example, product 42 viewed on page 3 gives articleId "42" and index "3". The index is
     * read at the moment of the call.
     */
    private fun indexParams(productId: Long) =
        mapOf("articleId" to productId.toString(), "index" to state.value.currentPageIndex.toString())

    fun updateWishlistState(add: Boolean, id: Long) {
        updateState {
            // Removal filters out every entry equal to id, while adding appends without checking
            // whether the id is already present.
            if (add) copy(wishlisted = wishlisted + id)
            else copy(wishlisted = wishlisted.filter { i -> i != id })
        }
    }

}
