package de.fenmenia.nga.foryou.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.base.wishlist.WishlistRepository
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.foryou.data.ForYouFeatureConfig
import de.fenmenia.shoppingappkit.base.tracking.trinity.TrinityRepository
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.CarouselItemsEvent
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickCarouselNextArticlesEvent.Direction
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent.Action
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.PageForYouEvent
import de.fenmenia.shoppingappkit.foryou.ForYouCarousel
import de.fenmenia.shoppingappkit.foryou.ForYouRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the For You screen state and turns UI events into navigation, wishlist changes and
 * tracking events. The screen starts in Loading until the first page result arrives.
 */
internal class ForYouViewModel(
    private val repository: ForYouRepository,
    private val navigator: Navigator,
    private val wishlistRepository: WishlistRepository,
    private val customerRepository: FenmeniaCustomerRepository,
    private val trinityRepository: TrinityRepository,
    private val forYouFeatureConfig: StateFlow<ForYouFeatureConfig>,
    private val myFenmeniaUrlsFeatureConfig: StateFlow<MyFenmeniaUrlsFeatureConfig>
) : BaseViewModel<ForYouContract.State, ForYouContract.Event>(LoadingState.Loading) {

    /**
     * Raw page result from the repository; every emission is rebuilt into the view state by the
     * collector in init.
     */
    private val forYouStructure: MutableStateFlow<LoadingState<List<ForYouCarousel>>> = MutableStateFlow(LoadingState.Loading)

    /**
     * Carousel indices already reported as visible since the last refresh, so each carousel sends
     * one view event per refresh.
     */
    private val viewedCarouselIndices = mutableSetOf<Int>()
    /**
     * Carousel types whose item list was already sent, so repeated refreshes with cached data do
     * not resend them.
     */
    private val sentCarouselItemsFor = mutableSetOf<String>()

    init {
        viewModelScope.launch {
            // The collected values are ignored; collecting only keeps the badges flow active while
            // the view model lives.
            customerRepository.badgesState.collect(BadgesStateCollector)
        }
        viewModelScope.launch {
            // Any new page result, including Loading, replaces the whole view state.
            forYouStructure.collect { loadingState ->
                setState(repository.buildViewState(original = loadingState).toLoadingState())
                Timber.d(loadingState.toString())
                Timber.d(state.value.toString())
            }
        }
    }

    private fun currentCarousel(index: Int): ForYouCarouselState? =
        state.value.getSuccessValueOrNull()?.carousels?.getOrNull(index)

    override fun onEvent(event: ForYouContract.Event) {
        when (event) {
            ForYouContract.Event.OnRefresh -> {
                customerRepository.updateLogin()
                trinityRepository.sendTrinityEvent(PageForYouEvent())
                // Clearing both sets before sending lets every carousel be tracked again after a
                // pull-to-refresh.
                viewedCarouselIndices.clear()
                sentCarouselItemsFor.clear()
                // With a loaded page the cached carousels are re-tracked and nothing is fetched;
                // otherwise the page is loaded, which also fires the item events.
                forYouStructure.value.getSuccessValueOrNull()?.let { carousels ->
                    fireCarouselItemsEvents(carousels)
                } ?: viewModelScope.launch { refresh() }
            }

            is ForYouContract.Event.ToggleWishlist -> {
                val articleId = event.productId
                // Does nothing unless the state is loaded and the product is found in some
                // carousel.
                state.value.getSuccessValueOrNull()?.run {
                    val collection =
                        this.carousels?.find { it.items?.any { it.productId == articleId } == true }
                            ?: return

                    val item =
                        collection.items?.firstOrNull { it.productId == articleId }
                            ?: return
                    // The item's current flag decides whether this is an add or a remove.
                    toggleWishlistState(item.isOnWishlist, articleId, item, collection)
                }
            }

            is ForYouContract.Event.OnClickLogin -> {
                val link = "${myFenmeniaUrlsFeatureConfig.value.loginWithTarget}/${forYouFeatureConfig.value.forYouAppLink}"
                navigator.navigate(link)
            }

            is ForYouContract.Event.OpenProductPage -> {
                val currentCarousel = currentCarousel(event.carouselIndex)
                // The click event needs all three carousel tracking fields and all three item ids;
                // if any is missing, only the tracking is skipped.
                val recoPayload: CarouselItemsEvent? = if (currentCarousel?.carouselType == null ||
                    currentCarousel.carouselModel == null || currentCarousel.functionId == null
                ) {
                    Timber.d(
                        "ForYou click reco skipped (no carousel tracking): carousel=%d",
                        event.carouselIndex
                    )
                    null
                } else if (event.itemNo == null || event.itemId == null || event.digistyleId == null) {
                    Timber.d(
                        "ForYou click reco skipped (no item ids): product=%d",
                        event.productId
                    )
                    null
                } else {
                    CarouselItemsEvent(
                        refWidgetName = currentCarousel.carouselType,
                        shopId = currentCarousel.carouselModel,
                        artModel = currentCarousel.functionId,
                        itemRetekNo = event.itemNo,
                        itemId = event.itemId,
                        digistyleId = event.digistyleId
                    )
                }
                recoPayload?.let(trinityRepository::sendTrinityEvent)
                // Navigation happens whether or not tracking was sent.
                navigator.navigate(event.path)
            }

            is ForYouContract.Event.CarouselSwiped -> {
                val carouselName = currentCarousel(event.carouselIndex)?.carouselType
                if (carouselName == null) {
                    Timber.d("ForYou carousel %d swipe skipped (missing tracking)", event.carouselIndex)
                } else {
                    trinityRepository.sendTrinityEvent(
                        PageForYouEvent(
                            carouselName = carouselName.removePrefix("appForYouPage"),
                            action = when (event.direction) {
                                ForYouContract.SwipeDirection.Left -> Direction.Left
                                ForYouContract.SwipeDirection.Right -> Direction.Right
                            },
                        ),
                    )
                }
            }

            is ForYouContract.Event.CarouselBecameVisible -> {
                val currentCarousel = currentCarousel(event.carouselIndex)
                // The index is recorded before the tracking check, so a carousel without tracking
                // data is also never retried until refresh.
                if (!viewedCarouselIndices.add(event.carouselIndex)) return
                val recoPayload: CarouselItemsEvent? = if (currentCarousel?.carouselType == null ||
                    currentCarousel.carouselModel == null || currentCarousel.functionId == null
                ) {
                    Timber.d(
                        "ForYou carousel %d view skipped (missing tracking)",
                        event.carouselIndex
                    )
                    null
                } else {
                    CarouselItemsEvent(
                        refWidgetName = currentCarousel.carouselType,
                        shopId = currentCarousel.carouselModel,
                        artModel = currentCarousel.functionId,
                        carouselItems = currentCarousel.carouselItems
                            .filterIndexed { index, _ -> index in event.visibleItemIndices })
                }
                recoPayload?.let(trinityRepository::sendTrinityEvent)
            }

            ForYouContract.Event.OnDismissInfoSheet -> {
                handleOnDismissInfoSheet()
            }

            is ForYouContract.Event.OnClickInfoLink -> {
                // The sheet is closed before leaving the screen so it is not still open on return.
                handleOnDismissInfoSheet()
                navigator.navigate(event.url)
            }

            is ForYouContract.Event.OnInfoIconClick -> {
                // Only a loaded state can show the sheet; in any other state the click is ignored.
                _state.update { current ->
                    when (current) {
                        is LoadingState.Loaded -> {
                            val currentState = current.value.getSuccessValue<ForYouContract.State>()
                            current.copy(
                                value = Either.Success(
                                    currentState.copy(
                                        infoSheetVisible = true,
                                        infoText = event.infoText
                                    )
                                )
                            )
                        }

                        else -> current
                    }
                }
            }
        }
    }

    /**
     * Hides the info sheet and drops its text; has no effect unless the state is loaded.
     */
    private fun handleOnDismissInfoSheet() {
        _state.update { current ->
            when (current) {
                is LoadingState.Loaded -> {
                    val currentState = current.value.getSuccessValue<ForYouContract.State>()
                    current.copy(
                        value = Either.Success(
                            currentState.copy(
                                infoSheetVisible = false,
                                infoText = null
                            )
                        )
                    )
                }

                else -> current
            }
        }
    }

    private fun toggleWishlistState(
        isOnWishlist: Boolean,
        productId: Long,
        item: ForYouItemState,
        carousel: ForYouCarouselState
    ) {
        // The flag is flipped locally first so the UI reacts immediately.
        setWishlistFlag(!isOnWishlist, productId)
        viewModelScope.launch {
            if (isOnWishlist) {
                wishlistRepository.removeFromWishlist(productId)
                // The tracking event is sent only after the repository call returns.
                fireWishlistEvent(Action.Remove, item, carousel)
            } else {
                wishlistRepository.addToWishlist(productId)
                fireWishlistEvent(Action.Add, item, carousel)
            }
        }
    }

    private fun fireWishlistEvent(action: Action, item: ForYouItemState, carousel: ForYouCarouselState) {
        val itemNo = item.itemNo
        val itemId = item.itemId
        // Without both item ids the event is skipped and only logged.
        if (itemNo != null && itemId != null) {
            trinityRepository.sendTrinityEvent(CarouselItemsEvent(action, itemNo, itemId, carousel.carouselType))
        } else {
            Timber.d("ForYou wishlist event skipped (missing ids): product=%d", item.productId)
        }
    }

    private fun ForYouContract.State.toLoadingState(): LoadingState<ForYouContract.State> {
        return LoadingState.Loaded(Either.Success(this))
    }

    /**
     * Sends one items event per carousel type per refresh; carousels without tracking data are
     * skipped.
     */
    private fun fireCarouselItemsEvents(carousels: List<ForYouCarousel>) {
        carousels.forEach { carousel ->
            val tracking = carousel.tracking ?: return@forEach
            val carouselName = tracking.carouselType
            if (sentCarouselItemsFor.add(carouselName)) {
                trinityRepository.sendTrinityEvent(
                    CarouselItemsEvent(
                        refWidgetName = carouselName.removePrefix("appForYouPage"),
                        artModel = tracking.functionId,
                        carouselItems = tracking.carouselItems,
                        totalItems = tracking.carouselItems.size.toLong(),
                    ),
                )
            }
        }
    }

    private suspend fun refresh() {
        val structure = forYouStructure
        // Errors are kept in the result instead of thrown, so a failed load still ends in a Loaded
        // state carrying the error.
        val forYouPage = repository.getForYouPage().toEither()
        // Item events are sent before the structure updates, so they precede the resulting view
        // state change.
        forYouPage.getSuccessValueOrNull()?.let(::fireCarouselItemsEvents)
        forYouPage.getErrorValueOrNull()?.let { Timber.d(it.throwable) }
        structure.update { LoadingState.Loaded(forYouPage) }
    }

    /**
     * Sets the flag on every item with this product id in every carousel, since one product may
     * appear in several carousels.
     */
    private fun setWishlistFlag(newState: Boolean, articleId: Long) {
        _state.update { currentState ->
            when (currentState) {

                is LoadingState.Loaded -> {
                    currentState.copy(
                        value = Either.Success(
                            currentState.value.getSuccessValue<ForYouContract.State>().copy(
                                carousels = currentState.value.getSuccessValue<ForYouContract.State>().carousels?.map { carousel ->
                                    carousel.copy(
                                        items = carousel.items?.map { item ->
                                            if (item.productId == articleId) {
                                                item.copy(isOnWishlist = newState)
                                            } else {
                                                item
                                            }
                                        }
                                    )
                                }
                            ),
                        )
                    )
                }

                else -> currentState
            }
        }
    }
}
