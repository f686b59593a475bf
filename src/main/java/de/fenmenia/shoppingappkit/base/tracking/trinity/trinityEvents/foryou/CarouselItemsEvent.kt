package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.TrinityEvent

/**
 * Each subclass fixes its schema name and version, so callers supply only attribute values.
 * Changing a version here changes what every emitted event of that kind claims to follow.
 */
sealed class CarouselItemsEvent(
    override val attributes: Map<String, Any>,
    override val schemaName: String,
    override val schemaVersion: Long,
) : TrinityEvent {

    class View(
        viewName: String,
        carouselModel: String,
        functionId: Long,
        visibleArticles: ArrayList<Map<String, Any>>,
    ) : CarouselItemsEvent(
        attributes = buildMap {
            put("viewName", viewName)
            put("carouselModel", carouselModel)
            put("functionId", functionId)
            put("visibleArticles", visibleArticles)
        },
        schemaName = "VIEW_CAROUSEL_RECO",
        schemaVersion = 14L,

    )

    class Click(
        clickName: String,
        carouselModel: String,
        functionId: Long,
        itemNo: Long,
        itemId: Long,
        digistyleId: Long,
    ) : CarouselItemsEvent(
        attributes = buildMap {
            put("clickName", clickName)
            put("carouselModel", carouselModel)
            put("functionId", functionId)
            put("itemNo", itemNo)
            put("itemId", itemId)
            put("digistyleId", digistyleId)
            // Every click carries the fixed object "carousel", which callers cannot override.
            put("object", "carousel")
        },
        schemaName = "CLICK_CAROUSEL_RECO",
        schemaVersion = 14L,
    )

    //clickWishlistAction

    //Base attributes
    //action	string	Action of the wishlist.	e.g. ADD, REMOVE, GROUP
    //itemNo	long	Item No of design.	e.g. 1234
    //itemId	long	Item Id of design.	e.g. 123456
    //clickName	string	wishListUpdate	wishListUpdate

    //origin	string	Origin of the click, omitted when null.	e.g. instore, null

    //object	string	Type of clicked object	e.g. heartIcon
    class Wishlist(
        action: `ClickWishlistActionEvent$Action`,
        itemNo: Long,
        itemId: Long,
        origin: String?,
    ) : CarouselItemsEvent(
        attributes = buildMap {
            put("clickName", "wishListUpdate")
            // The action is sent as its value string, not as the enum name.
            put("action", action.value)
            put("itemNo", itemNo)
            put("itemId", itemId)
            put("object", "heartIcon")
            // The origin key is left out entirely when origin is null, rather than sent with a
            // null value.
            if (origin != null) {
                put("origin", origin)
            }
        },
        schemaName = "CLICK_WISHLIST_ACTION",
        schemaVersion = 4L,
    )

    //Property	Type	Description	Value
    //carouselType	string	Type of carousel.	appForYouPage${carouselType} e.g. appForYouPage12345
    //functionID	long	Function ID of the carousel.	e.g. 1234
    //, itemsQuantity long Number of items in the carousel e.g. 5
    //, carouselItems array of user_recommendation_carousel_item Items of the carousel in the order as presented.

    //user_recommendation_carousel_item
    //Property	Type	Description	Value
    //itemNo	long	Item No of design.	e.g. 1234
    //itemId	long	Item Id of design.	e.g. 123456

    class Carousel(
        carouselType: String,
        functionID: Long,
        carouselItems: List<Map<String, Any>>,
        itemsQuantity: Long?,
    ) : CarouselItemsEvent(
        attributes = buildMap {
            // The type gets a fixed prefix, so "12345" becomes "appForYouPage12345".
            put("carouselType", "appForYouPage${carouselType}")
            put("functionId", functionID)
            put("carouselItems", carouselItems)
            // The itemsQuantity key is left out entirely when itemsQuantity is null, rather than
            // sent with a null value.
            if (itemsQuantity != null) {
                put("itemsQuantity", itemsQuantity)
            }
        },
        schemaName = "CAROUSEL_ITEMS",
        schemaVersion = 15L,
    )

}
