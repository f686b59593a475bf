/*
 * Backs the last viewed products screen, starting in a loading state and mirroring each emission
 * of the repository's product flow into a loaded state while a refresh is requested at creation.
 * User actions arrive through onEvent, which navigates, tracks clicks, calls the wishlist or
 * deletion endpoints and triggers error effects on failure. Wishlist toggles are applied locally
 * by update only after a successful call, whereas deletions reach the list only through the
 * repository flow.
 */
package de.fenmenia.nga.lastviewedproducts.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.onError
import com.ralnenix.ogkit.base.resilience.onSuccess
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
import de.fenmenia.shoppingappkit.base.wishlist.WishlistInteractionLocation
import kotlinx.coroutines.launch

class LastViewedProductsViewModel internal constructor(
    private val lastViewedProductsRepository: LastViewedProductsRepository,
    private val wishlistRepository: WishlistRepository,
    private val navigator: Navigator,
    private val trackingDealer: TrackingDealer,
) : BaseViewModel<LoadingState, Effect>(
    initialState = LoadingState.Loading,
) {
    init {
        // The view event is tracked once per view model instance, at creation.
        trackingDealer.trackEvent(
            event = ViewEvent(
                view = "lastViewedProducts",
                additionalParams = mapOf("category" to "personalization"),
            )
        )

        viewModelScope.launch {
            // Each emission replaces the whole state, so a later emission overwrites any local
            // wishlist toggle made by update.
            lastViewedProductsRepository.lastViewedProducts.collect {
                updateState { LoadingState.Loaded(it) }
            }
        }
        // Launched separately so the refresh runs alongside the collection above rather than after
        // it.
        viewModelScope.launch {
            lastViewedProductsRepository.refresh()
        }
    }

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnProductClicked -> {
                navigator.navigate(event.product.path)
                trackingDealer.trackEvent(
                    event = ClickEvent(target = "lastViewedProducts_clickItem", additionalParams = emptyMap())
                )
            }

            is Event.OnWishlistAction -> {
                // The local list is only toggled after the wishlist call succeeds; on failure the
                // shown state stays as it was and the failure is shown.
                viewModelScope.launch {
                    // The same location is reported for both adding and removing.
                    val location = WishlistInteractionLocation.PRODUCT_DETAILS_RECOMMENDATIONS
                    // The event type decides the direction: true adds the product, false removes
                    // it.
                    if (event.type.onWishlist) {
                        wishlistRepository.addProductToWishlist(event.product.id, location)
                    } else {
                        wishlistRepository.removeProductFromWishlist(event.product.id, location)
                    }.onSuccess { update(event.product) }
                        .onError { triggerEffect(if (event.type.onWishlist) Effect.AddToWishlistError else Effect.RemoveWishlistError) }
                }
            }

            is Event.OnProductDelete -> {
                viewModelScope.launch {
                    // The list updates only through the repository flow; a failure is shown.
                    lastViewedProductsRepository.deleteProduct(event.product).onError { triggerEffect(Effect.DeletionError) }
                }
            }

            Event.GoToShop -> {
                // The root path leads back to the shop.
                navigator.navigate("/")
            }

            Event.Refresh -> viewModelScope.launch {
                // The result of refresh is not read here; new data can only reach the state
                // through the collected flow.
                lastViewedProductsRepository.refresh()
            }
        }
    }

    // Toggles the wishlist flag of the matching product in the loaded list.
    fun update(product: LastViewedProduct) {
        updateState { val loadingState = this
            when (loadingState) {
                is LoadingState.Loaded<*> -> {
                    // The loaded value is cast to a success list, and the entry equal to product
                    // is swapped for a copy with the flag flipped.
                    val updatedList = (loadingState.value as Either.Success<List<LastViewedProduct>>).value
                        .map {
                            // Matching uses equality, so product must still carry its pre-toggle
                            // flag; for example, an entry with isOnWishlist false becomes true,
                            // and a stale copy matches nothing.
                            if (it == product) {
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
