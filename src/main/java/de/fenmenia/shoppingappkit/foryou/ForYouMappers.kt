/*
 * Converts the For You page's DTOs into app models, one mapper per DTO type. The page mapper calls
 * the carousel mapper, which maps the items, their benefit tags and both tracking blocks.
 */
package de.fenmenia.shoppingappkit.foryou

/** The page's carousels, in the order the server sends them. */
internal fun ForYouPageDto.toForYouPage(): List<ForYouCarousel> = carousels.map { it.toForYouCarousel() }

/**
 * Items go into a new ArrayList. A carousel without tracking data gets null tracking, whereas
 * every item must carry its tracking data.
 */
internal fun ForYouCarouselDto.toForYouCarousel() = ForYouCarousel(
    title = title,
    subtitle = subtitle,
    items = items.mapTo(ArrayList()) { it.toForYouItem() },
    infoText = infoText,
    tracking = trackingData?.toCarouselTracking(),
)

/** Prices are shown as the server formatted them. */
internal fun ForYouItemDto.toForYouItem() = ForYouItem(
    productId = productId,
    name = name,
    path = path,
    price = price?.formatted,
    formerPrice = formerPrice?.formatted,
    priceDiscount = priceDiscount,
    priceExtraInfo = priceExtraInfo,
    images = ArrayList(images),
    isOnWishlist = isOnWishlist,
    benefitTags = benefitTags.mapTo(ArrayList()) { it.toBenefitTag() },
    tracking = trackingData.toItemTracking(),
)

internal fun BenefitTagDto.toBenefitTag() = BenefitTag(
    text = text,
    backgroundColor = backgroundColor,
    textColor = textColor,
)

/**
 * Fields are copied one to one, with no renaming or defaults.
 */
internal fun ItemTrackingDataDto.toItemTracking() = ItemTracking(
    itemNo = itemNo,
    itemId = itemId,
    digistyleId = digistyleId,
)

/**
 * The carousel's item count and item list are passed through as sent, not recomputed from the
 * mapped items.
 */
internal fun CarouselTrackingDataDto.toCarouselTracking() = CarouselTracking(
    carouselType = carouselType,
    carouselModel = carouselModel,
    functionId = functionId,
    itemsQuantity = itemsQuantity,
    carouselItems = carouselItems,
)
