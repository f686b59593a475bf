/*
 * Composables that draw horizontally scrolling product carousels and a login banner.
 * ProductCarousel places a CarouselHeader above a scrolling Row of ProductElement cards, and each
 * card is built from ProductImage, BenefitTags and ProductPrice. These composables hold no state
 * of their own apart from scroll and carousel state. Clicks, swipes and the carousel's first
 * visibility are each turned into a ForYouUiEvent and passed to the one onEvent callback that the
 * caller hands down. One CarouselRowState per carousel is shared by the scroll modifier, the swipe
 * detector, the visibility event and each item's placement callback.
 */
package de.fenmenia.nga.foryou.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnenix.ogkit.ui.compose.PlaceholderAsyncImage
import de.fenmenia.nga.foryou.ui.ForYouBenefitTag
import de.fenmenia.nga.foryou.ui.ForYouItemState
import de.fenmenia.nga.foryou.ui.ForYouUiEvent
import de.fenmenia.nga.ui.components.LoginBenefits
import de.fenmenia.nga.ui.componentsOld.AnimatedWishlistButton
import de.fenmenia.nga.ui.modifiers.CarouselRowState
import de.fenmenia.nga.ui.modifiers.onFirstVisible
import de.fenmenia.nga.ui.modifiers.rememberCarouselSwipeDetector
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import de.fenmenia.nga.ui.typography.Fonts
import pl.fenmenia.R

@Composable
public fun BenefitTag(text: String, backgroundColor: Color, textColor: Color) {
    // The clip comes before background, so the rounded 2dp corners also cut the rectangular fill.
    // The padding comes after background, so the 2dp of horizontal space sits inside the colored
    // area.
    Text(
        text = text, modifier = Modifier.clip(RoundedCornerShape(2.dp)).background(backgroundColor, RectangleShape).padding(horizontal = 2.dp), color = textColor, fontSize = 12.sp, fontFamily = Fonts.fenmenia, lineHeight = 12.sp
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun BenefitTags(tags: List<ForYouBenefitTag>) {
    // FlowRow wraps tags onto new lines when they don't fit the width, with a 4dp gap between tags
    // and between lines. An empty tag list draws nothing.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        tags.forEach { tag -> BenefitTag(text = tag.text, backgroundColor = tag.backgroundColor, textColor = tag.textColor) }
    }
}

@Composable
public fun CarouselHeader(
    title: String, subtitle: String, actionText: String?, onEvent: (ForYouUiEvent) -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top
    ) {
        // The weight of 1f makes the text column take all the width the action button leaves,
        // which keeps the button at the row's end.
        Column(
            modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title, style = FenmeniaTypography.fenmenia.titleMedium
            )
            Text(
                text = subtitle, color = Color(0xFF707275), fontWeight = FontWeight.Normal, style = FenmeniaTypography.sourceSans.titleSmall
            )
        }
        // The button shows only when actionText is neither null nor empty. With null or "" the
        // header is just the title and subtitle.
        if (!actionText.isNullOrEmpty()) {
            // The offset moves the button 12dp right and 12dp up, beyond the row's padding and top
            // edge.
            IconButton(
                onClick = remember(onEvent, actionText) {
                    {
                        // The action text is sent unchanged as the event's actionUrl.
                        onEvent(ForYouUiEvent.OnCarouselActionClick(actionUrl = actionText))
                    }
                }, modifier = Modifier.offset(12.dp, (-12).dp)
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}

@Composable
public fun ForYouBenefits(onEvent: (ForYouUiEvent) -> Unit) {
    val title = stringResource(id = R.string.forYouPage_greeting_loggedOut_title)
    val btnText = stringResource(id = R.string.forYouPage_buttonLogin)
    // The login button's callback is remembered against onEvent, so it is only rebuilt when the
    // caller passes a new callback.
    LoginBenefits(
        title = title, loginText = btnText, onClickLogin = remember(onEvent) {
            { onEvent(ForYouUiEvent.OnLoginClick) }
        }, body = {
            PlaceholderAsyncImage(
                data = stringResource(id = R.string.imgHash_svgLoginBanner), modifier = Modifier.fillMaxWidth(), contentDescription = stringResource(id = R.string.accessibility_imageAlt_forYouImage_login)
            )
        }
    )
}

@Composable
public fun ProductCarousel(
    index: Int, title: String, subtitle: String, items: List<ForYouItemState>, carouselActionUrl: String? = null, onEvent: (ForYouUiEvent) -> Unit
) {
    val scroll = rememberScrollState()
    // The row state wraps the remembered scroll state, and it is rebuilt only if that scroll state
    // instance changes.
    val rowState = remember(scroll) {
        CarouselRowState(scrollState = scroll)
    }
    // The Int given to onSwipe is ignored, so the event reports only this carousel's index.
    rememberCarouselSwipeDetector(rowState, onSwipe = remember(onEvent, index) {
        { _: Int -> onEvent(ForYouUiEvent.OnCarouselSwipe(index)) }
    })
    Column(
        modifier = Modifier.onFirstVisible(remember(onEvent, index, rowState) {
            { onEvent(ForYouUiEvent.OnCarouselVisible(index, rowState)) }
        }), verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        CarouselHeader(
            title = title, subtitle = subtitle, actionText = carouselActionUrl, onEvent = onEvent
        )
        // horizontalScroll uses the scroll state held in rowState, so the swipe detector and the
        // visibility event see the same scroll position as the visible row.
        Row(
            modifier = Modifier.horizontalScroll(rowState.scrollState).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top
        ) {
            items.forEachIndexed { itemIndex, item ->
                ProductElement(
                    product = item, index = index, onEvent = onEvent, modifier = Modifier.onPlaced { rowState.onItemPlaced(itemIndex, it) }
                )
            }
        }
    }
}

@Composable
public fun ProductElement(
    product: ForYouItemState, index: Int, onEvent: (ForYouUiEvent) -> Unit, modifier: Modifier
) {
    // The 185dp card width matches ProductImage's width. A click on any part of the card sends
    // OnProductClick with the item and the carousel index.
    Column(
        modifier = modifier.width(185.dp).clickable(onClick = remember(onEvent, product, index) {
            { onEvent(ForYouUiEvent.OnProductClick(product, index)) }
        }), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start
    ) {
        ProductImage(productItem = product, onEvent = onEvent)
        Column(
            modifier = Modifier.padding(horizontal = 4.dp), verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start
        ) {
            BenefitTags(tags = product.benefitTags)
            Text(
                text = product.name, overflow = TextOverflow.Ellipsis, maxLines = 2, style = FenmeniaTypography.sourceSans.bodyMedium
            )
            ProductPrice(
                price = product.price, formerPrice = product.formerPrice, priceDiscount = product.priceDiscount, priceExtraText = product.priceExtraInfo
            )
        }
    }
}

@Composable
public fun ProductImage(productItem: ForYouItemState, onEvent: (ForYouUiEvent) -> Unit) {
    Box(
        modifier = Modifier.width(185.dp).height(250.dp).background(Color(0xFF707275), RectangleShape), contentAlignment = Alignment.TopStart, propagateMinConstraints = false
    ) {
        // firstOrNull keeps an empty image list from throwing, and orEmpty turns that null into a
        // String for data.
        PlaceholderAsyncImage(
            data = productItem.images.firstOrNull().orEmpty(), modifier = Modifier.fillMaxSize(), contentDescription = productItem.name, alignment = Alignment.TopCenter, contentScale = ContentScale.Crop
        )
        // The button is drawn after the image, so it sits on top of it in the Box's top-end
        // corner.
        AnimatedWishlistButton(
            modifier = Modifier.padding(4.dp).align(Alignment.TopEnd), onClick = remember(onEvent, productItem) {
                { onEvent(ForYouUiEvent.OnWishlistClick(productItem)) }
            }, isWishlisted = productItem.isOnWishlist
        )
    }
}

@Composable
public fun ProductPrice(
    price: String?, formerPrice: String?, priceDiscount: String?, priceExtraText: String?
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom
        ) {
            // Each of the four price parts is drawn only when its value is non-null. An empty
            // string still counts as present.
            if (price != null) {
                // The price text takes the same color as the discount text when formerPrice is
                // set, and a different color when it is null.
                Text(
                    text = price, color = if (formerPrice != null) Color(0xFFA12027) else Color(0xFF0F0F0F), fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = Fonts.fenmenia, lineHeight = 15.sp
                )
            }
            if (formerPrice != null) {
                // The former price is struck through and uses the same color value as the carousel
                // subtitle.
                Text(
                    text = formerPrice, color = Color(0xFF707275), fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Fonts.fenmenia, textDecoration = TextDecoration.LineThrough, lineHeight = 12.sp
                )
            }
            if (priceDiscount != null) {
                // This uses the same clip, background and padding order as BenefitTag, but with a
                // fixed background color and a 14sp line height.
                Text(
                    text = priceDiscount, modifier = Modifier.clip(RoundedCornerShape(2.dp)).background(Color(0x26BE181A), RectangleShape).padding(horizontal = 2.dp), color = Color(0xFFA12027), fontSize = 12.sp, fontFamily = Fonts.fenmenia, lineHeight = 14.sp
                )
            }
        }
        // The extra text sits below the price row, not inside it, so it gets its own line.
        if (priceExtraText != null) {
            Text(
                text = priceExtraText, color = Color(0xFF0F0F0F), fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = Fonts.sourceSansPro, lineHeight = 14.sp
            )
        }
    }
}
