package de.fenmenia.shoppingappkit.adjust

/**
 * The Adjust events the app sends, in the order FenmeniaAdjustTracker's ordinal cases expect: list views (0),
 * product details (1), cart content (2, 7, 8), product prices (3 to 6), the home screen (9) and sales (10).
 *
 * An event token is assigned by the Adjust dashboard; the tree gives only ViewHome's. The others are empty, and
 * Adjust rejects an event without a token, so those events are dropped until their tokens are filled in.
 */
enum class AdjustEventType(val eventToken: String) {
    /**
     * Declaration order fixes each entry's ordinal, so inserting or moving one shifts every later
     * ordinal.
     */
    ViewListing(""),
    FbContentView(""),
    ViewCart(""),
    AddToCart(""),
    RemoveFromCart(""),
    AddToWishlist(""),
    RemoveFromWishlist(""),
    PurchaseCompleteAndroid(""),
    NewCustomerTransaction(""),
    ViewHome("mrl307"),
    TrackTransaction(""),
}
