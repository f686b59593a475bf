/*
 * Drives the For You screen: the view state is a LoadingState whose loaded value wraps the page in
 * an Either, and every user action enters through onEvent. On creation it hands itself to
 * ForYouViewModelLoader and starts two coroutines, one collecting badges and one collecting the
 * combined view state. forYouStructure holds the raw carousel result that refresh writes, while
 * currentCarousel, updatePage and the wishlist code read and rewrite the page inside state. Events
 * either navigate, send tracking events through TrinityRepository, or rewrite the loaded page. Two
 * sets prevent repeated tracking: one for carousel indices already seen and one for carousel types
 * already reported, and OnRefresh clears both.
 */
package de.fenmenia.nga.foryou.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.getOrNull
import com.ralnenix.ogkit.base.resilience.map
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.base.wishlist.WishlistRepository
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.foryou.data.ForYouFeatureConfig
import de.fenmenia.shoppingappkit.base.tracking.trinity.TrinityRepository
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.CarouselItemsEvent
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.`ClickCarouselNextArticlesEvent$Direction$Left`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.`ClickCarouselNextArticlesEvent$Direction$Right`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.`ClickWishlistActionEvent$Action`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.PageForYouEvent
import de.fenmenia.shoppingappkit.foryou.ForYouCarousel
import de.fenmenia.shoppingappkit.foryou.ForYouRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

// the page as the screen shows it, once loaded without error
private val LoadingState.page: ForYouContract.State?
    get() = ((this as? LoadingState.Loaded<*>)?.value as? Either<*>)?.getOrNull() as? ForYouContract.State

/**
 * The base state starts as Loading, and every read of state.value goes through the page extension,
 * so code paths only act on a successfully loaded page.
 */
class ForYouViewModel(
    private val repository: ForYouRepository,
    private val navigator: Navigator,
    internal val wishlistRepository: WishlistRepository,
    internal val customerRepository: FenmeniaCustomerRepository,
    private val trinityRepository: TrinityRepository,
    private val forYouFeatureConfig: StateFlow<ForYouFeatureConfig>,
    private val myFenmeniaUrlsFeatureConfig: StateFlow<MyFenmeniaUrlsFeatureConfig>
) : BaseViewModel<LoadingState, ForYouContract.Event>(LoadingState.Loading) {

    /**
     * Holds the repository result as Loaded(Either of carousels), starting as Loading; refresh
     * writes it, and OnRefresh reads it to choose between resending tracking and reloading.
     */
    internal val forYouStructure: MutableStateFlow<LoadingState> = MutableStateFlow(LoadingState.Loading)

    /**
     * A second CarouselBecameVisible for the same index sends nothing until OnRefresh clears this
     * set.
     */
    private val viewedCarouselIndices = mutableSetOf<Int>()
    /**
     * Keyed by the full tracking carouselType, before its prefix is removed for the event.
     */
    private val sentCarouselItemsFor = mutableSetOf<String>()

    init {
        // The loader is given this view model, and both coroutines below live in viewModelScope,
        // so they stop when the view model is cleared.
        val loader = ForYouViewModelLoader(this)
        viewModelScope.launch {
            // Badges and the combined state are collected in separate coroutines so that one
            // long-running collect does not hold up the other.
            loader.collectBadges()
        }
        viewModelScope.launch {
            // Any new page result, including Loading, or login state replaces the whole view state.
            loader.collectCombinedState()
        }
    }

    /**
     * Returns null when the page is not loaded, when it failed, when it has no carousels, or when
     * the index is out of range.
     */
    private fun currentCarousel(index: Int): ForYouCarouselState? =
        state.value.page?.carousels?.getOrNull(index)

    /**
     * Closes the info sheet, then opens [url].
     */
    @OptIn(ExperimentalMaterial3Api::class)
    suspend fun openUrl(sheetState: SheetState, url: String) {
        // hide suspends until the sheet is hidden, so the link opens only after the sheet has
        // closed.
        sheetState.hide()
        onEvent(ForYouContract.Event.OnClickInfoLink(url))
    }

    fun onEvent(event: ForYouContract.Event) {
        when (event) {
            // Reloads the login and sends the page event, then resets both dedup sets, so carousel
            // item and view tracking can fire again.
            ForYouContract.Event.OnRefresh -> {
                customerRepository.updateLogin()
                trinityRepository.sendTrinityEvent(PageForYouEvent())
                viewedCarouselIndices.clear()
                sentCarouselItemsFor.clear()
                // Loaded(Success) resends the carousel item events without reloading, and every
                // set entry was just cleared. Loading or Loaded(Error) yields null instead, so
                // refresh runs in a coroutine.
                @Suppress("UNCHECKED_CAST")
                ((forYouStructure.value as? LoadingState.Loaded<*>)?.value as? Either<List<ForYouCarousel>>)?.getOrNull()?.let { carousels ->
                    fireCarouselItemsEvents(carousels)
                } ?: viewModelScope.launch { refresh() }
            }

            is ForYouContract.Event.ToggleWishlist -> {
                // The first carousel that contains this productId is used. Each return leaves
                // onEvent with no change when the page is not loaded or no item matches.
                val articleId = event.productId
                state.value.page?.run {
                    val collection =
                        this.carousels?.find { it.items?.any { it.productId == articleId } == true }
                            ?: return

                    val item =
                        collection.items?.firstOrNull { it.productId == articleId }
                            ?: return
                    // Passes the flag as it was before the tap, and toggleWishlistState inverts
                    // it.
                    toggleWishlistState(item.isOnWishlist, articleId, item, collection)
                }
            }

            is ForYouContract.Event.OnClickLogin -> {
                // The base login URL and the app link are joined with one slash, so base "a" and
                // link "b" give "a/b".
                val link = "${myFenmeniaUrlsFeatureConfig.value.loginWithTarget}/${forYouFeatureConfig.value.forYouAppLink}"
                navigator.navigate(link)
            }

            is ForYouContract.Event.OpenProductPage -> {
                val currentCarousel = currentCarousel(event.carouselIndex)
                // A click payload needs the carousel's type, model and function id plus all three
                // item ids; without any of them only a debug log is written.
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
                    CarouselItemsEvent.Click(
                        clickName = currentCarousel.carouselType,
                        carouselModel = currentCarousel.carouselModel,
                        functionId = currentCarousel.functionId,
                        itemNo = event.itemNo,
                        itemId = event.itemId,
                        digistyleId = event.digistyleId
                    )
                }
                // Navigation below happens whether or not a tracking event was sent.
                recoPayload?.let(trinityRepository::sendTrinityEvent)
                navigator.navigate(event.path)
            }

            is ForYouContract.Event.CarouselSwiped -> {
                // The swipe is tracked under the carousel type, and removePrefix leaves a type
                // without "appForYouPage" unchanged.
                val carouselName = currentCarousel(event.carouselIndex)?.carouselType
                if (carouselName == null) {
                    Timber.d("ForYou carousel %d swipe skipped (missing tracking)", event.carouselIndex)
                } else {
                    trinityRepository.sendTrinityEvent(
                        PageForYouEvent(
                            carouselName.removePrefix("appForYouPage"),
                            when (event.direction) {
                                ForYouContract.SwipeDirection.Left -> `ClickCarouselNextArticlesEvent$Direction$Left`.INSTANCE
                                ForYouContract.SwipeDirection.Right -> `ClickCarouselNextArticlesEvent$Direction$Right`.INSTANCE
                            },
                        ),
                    )
                }
            }

            is ForYouContract.Event.CarouselBecameVisible -> {
                val currentCarousel = currentCarousel(event.carouselIndex)
                // add returns false for an index already seen, so each carousel is handled once
                // per refresh. The index is marked before the tracking check, so a carousel that
                // lacks tracking is not retried.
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
                    // Keeps items by position: visible indices {0, 2} of items [a, b, c] give [a,
                    // c]. The result is cast to maps for the event.
                    @Suppress("UNCHECKED_CAST")
                    CarouselItemsEvent.View(
                        viewName = currentCarousel.carouselType,
                        carouselModel = currentCarousel.carouselModel,
                        functionId = currentCarousel.functionId,
                        visibleArticles = ArrayList(currentCarousel.carouselItems
                            .filterIndexed { index, _ -> index in event.visibleItemIndices } as List<Map<String, Any>>))
                }
                recoPayload?.let(trinityRepository::sendTrinityEvent)
            }

            // Hides the sheet and clears its text in the loaded page.
            ForYouContract.Event.OnDismissInfoSheet -> {
                handleOnDismissInfoSheet()
            }

            is ForYouContract.Event.OnClickInfoLink -> {
                handleOnDismissInfoSheet()
                navigator.navigate(event.url)
            }

            is ForYouContract.Event.OnInfoIconClick -> {
                // On a page that is still loading or has failed, the tap changes nothing.
                updatePage { copy(showInfoSheet = true, activeInfoText = event.infoText) }
            }
        }
    }

    private fun handleOnDismissInfoSheet() {
        updatePage { copy(showInfoSheet = false, activeInfoText = null) }
    }

    /** Changes the loaded page; a page that is not loaded, or failed, stays as it is. */
    private fun updatePage(change: ForYouContract.State.() -> ForYouContract.State) {
        // The changed page is wrapped in a new Loaded success, which replaces the whole state
        // instead of editing it in place.
        updateState { page?.let { LoadingState.Loaded(Either.Success(it.change())) } ?: this }
    }

    /**
     * isOnWishlist is the flag before the tap. If it was false, the UI shows true at once and
     * updateWishlist still receives false.
     */
    private fun toggleWishlistState(
        isOnWishlist: Boolean,
        productId: Long,
        item: ForYouItemState,
        carousel: ForYouCarouselState
    ) {
        // The flag is flipped locally first so the UI reacts immediately.
        setWishlistFlag(!isOnWishlist, productId)
        viewModelScope.launch {
            // the change on the server, sending its tracking event or putting the flag back
            updateWishlist(isOnWishlist, productId, item, carousel)
        }
    }

    /**
     * The event goes out only when both itemNo and itemId are present. Here the carousel type is
     * sent with its prefix, unlike the swipe and carousel events.
     */
    internal fun fireWishlistEvent(action: `ClickWishlistActionEvent$Action`, item: ForYouItemState, carousel: ForYouCarouselState) {
        val itemNo = item.itemNo
        val itemId = item.itemId
        if (itemNo != null && itemId != null) {
            trinityRepository.sendTrinityEvent(CarouselItemsEvent.Wishlist(action, itemNo, itemId, carousel.carouselType))
        } else {
            Timber.d("ForYou wishlist event skipped (missing ids): product=%d", item.productId)
        }
    }

    private fun fireCarouselItemsEvents(carousels: List<ForYouCarousel>) {
        // Carousels without tracking are skipped. Two carousels that share one type send a single
        // event, because the set's add returns false the second time.
        carousels.forEach { carousel ->
            val tracking = carousel.tracking ?: return@forEach
            val carouselName = tracking.carouselType
            if (sentCarouselItemsFor.add(carouselName)) {
                // The item count sent is the size of the tracking item list, not of the displayed
                // items.
                @Suppress("UNCHECKED_CAST")
                trinityRepository.sendTrinityEvent(
                    CarouselItemsEvent.Carousel(
                        carouselType = carouselName.removePrefix("appForYouPage"),
                        functionID = tracking.functionId,
                        carouselItems = tracking.carouselItems as List<Map<String, Any>>,
                        itemsQuantity = tracking.carouselItems.size.toLong(),
                    ),
                )
            }
        }
    }

    internal suspend fun refresh() {
        val structure = forYouStructure
        // The carousel tracking events are sent before the new result is stored.
        val forYouPage = repository.getForYouPage().toEither()
        forYouPage.getOrNull()?.let(::fireCarouselItemsEvents)
        (forYouPage as? Either.Error)?.let { Timber.d(it.value.throwable) }
        // Success and Error are both stored as Loaded, so after a failed load forYouStructure no
        // longer reads as Loading.
        structure.update { LoadingState.Loaded(forYouPage) }
    }

    /**
     * Every item with this productId, in every carousel, gets the new flag, so the same product
     * shown twice changes in both places; on a page that isn't loaded nothing happens.
     */
    internal fun setWishlistFlag(newState: Boolean, articleId: Long) {
        updatePage {
            copy(
                carousels = carousels.map { carousel ->
                    carousel.copy(
                        items = carousel.items.map { item ->
                            if (item.productId == articleId) {
                                item.copy(isOnWishlist = newState)
                            } else {
                                item
                            }
                        }
                    )
                }
            )
        }
    }
}
