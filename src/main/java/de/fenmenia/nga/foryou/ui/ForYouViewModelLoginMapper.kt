package de.fenmenia.nga.foryou.ui

import androidx.compose.ui.graphics.Color
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.map
import com.ralnenix.ogkit.customer.LoginState
import de.fenmenia.shoppingappkit.foryou.ForYouCarousel
import de.fenmenia.shoppingappkit.foryou.ForYouItem

/**
 * Turns the loaded page (the repository's result) into the screen state for [loginState]: a visitor who is not
 * logged in is shown the login benefits above the carousels; the info sheet starts closed.
 */
class ForYouViewModelLoginMapper(private val loginState: LoginState) : (Any) -> Any {
    /**
     * The page must be an Either of carousel lists, or the cast throws. An Unknown login counts as
     * logged out, so a visitor sees the benefits until the login is known.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(page: Any): Any = (page as Either<List<ForYouCarousel>>).map { carousels ->
        ForYouContract.State(
            loggedOut = loginState !is LoginState.LoggedIn,
            carousels = carousels.map { it.toState() },
            showInfoSheet = false,
            activeInfoText = null,
        )
    }

    /**
     * A carousel without tracking data gets null tracking fields and an empty carouselItems list.
     */
    private fun ForYouCarousel.toState() = ForYouCarouselState(
        title = title,
        subtitle = subtitle,
        items = items.map { it.toState() },
        infoText = infoText,
        carouselType = tracking?.carouselType,
        carouselModel = tracking?.carouselModel,
        functionId = tracking?.functionId,
        carouselItems = tracking?.carouselItems.orEmpty(),
    )

    private fun ForYouItem.toState() = ForYouItemState(
        productId = productId,
        name = name,
        path = path,
        price = price,
        formerPrice = formerPrice,
        priceDiscount = priceDiscount,
        priceExtraInfo = priceExtraInfo,
        images = images,
        isOnWishlist = isOnWishlist,
        // the shop sends the tag colours as #RRGGBB
        benefitTags = benefitTags.map {
            // parseColor throws IllegalArgumentException on a malformed colour, which fails the
            // mapping of the whole page.
            ForYouBenefitTag(it.text, Color(android.graphics.Color.parseColor(it.backgroundColor)), Color(android.graphics.Color.parseColor(it.textColor)))
        },
        itemNo = tracking.itemNo,
        itemId = tracking.itemId,
        digistyleId = tracking.digistyleId,
    )
}
