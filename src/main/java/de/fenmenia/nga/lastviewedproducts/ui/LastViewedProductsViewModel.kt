package de.fenmenia.nga.lastviewedproducts.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProduct
import de.fenmenia.nga.base.wishlist.WishlistRepository
import de.fenmenia.nga.lastviewedproducts.data.LastViewedProductsRepository
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LastViewedProductsViewModel(
    private val lastViewedProductsRepository: LastViewedProductsRepository,
    private val wishlistRepository: WishlistRepository,
    private val navigator: Navigator,
    private val trackingDealer: TrackingDealer,
) : BaseViewModel<List<LastViewedProduct>>(
    initial = LoadingState.Loading,
) {
    init {
        trackingDealer.trackEvent(
            tagEvent = ViewEvent(
                id = "lastViewedProducts",
                data = mapOf("category" to "personalization"),
            )
        )

        viewModelScope.launch {
            lastViewedProductsRepository.lastViewedProducts.collect {
                // Each emission replaces the whole state, so a local wishlist toggle is
                // overwritten by the next repository emission.
                _state.value = LoadingState.Loaded(it)
            }
        }
        // Refresh runs in a separate coroutine so collection starts first and receives the
        // refreshed list through the flow.
        viewModelScope.launch {
            lastViewedProductsRepository.refresh()
        }
    }

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnProductClicked -> {
                navigator.navigate(event.product.path)
                trackingDealer.trackEvent(
                    tagEvent = ClickEvent(id = "lastViewedProducts_clickItem", data = emptyMap())
                )
            }

            is Event.OnWishlistAction -> {
                // The local list is only toggled after the wishlist call succeeds; on failure the
                // shown state stays as it was.
                viewModelScope.launch {
                    wishlistRepository.setArticleOnWishlist(
                        articleId = event.product.articleId,
                        onWishlist = event.type.onWishlist,
                    ).onSuccess { update(event.product) }
                }
            }

            is Event.OnProductDelete -> {
                viewModelScope.launch {
                    // Deletion is keyed by gId; the list updates only through the repository flow.
                    lastViewedProductsRepository.delete(gId = event.product.gId)
                }
            }

            Event.GoToShop -> {
                navigator.navigate("/")
            }

            Event.Refresh -> viewModelScope.launch {
                lastViewedProductsRepository.refresh()
            }
        }
    }

    // Toggles the wishlist flag of the matching product in the loaded list.
    fun update(product: LastViewedProduct) {
        _state.update { loadingState ->
            when (loadingState) {
                is LoadingState.Loaded -> {
                    // The cast assumes a Loaded state always wraps a success; a Loaded failure
                    // would throw here.
                    val updatedList = (loadingState.value as Either.Success).value
                        .map {
                            // Matching uses data-class equality, so a product whose fields changed
                            // since the click won't be flipped.
                            if (it == product) {
                                // The flag is flipped relative to the clicked snapshot rather than
                                // set from the event type.
                                product.copy(isOnWishlist = product.isOnWishlist.not())
                            } else {
                                it
                            }
                        }
                        .let { Either.Success(it) }

                    LoadingState.Loaded(updatedList)
                }
                else -> loadingState
            }
        }
    }
}
