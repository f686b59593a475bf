package de.fenmenia.nga.wishlist.ui

/** What the wishlist screen shows: whether the wishlist is empty and whether the customer is logged in. */
data class WishListState(
    val isEmpty: Boolean,
    val isLoggedIn: Boolean,
)

/** Wishlist screen events; each is a stateless singleton. */
sealed interface Event {
    /**
     * The screen sends this itself on every resume of the empty state; no button sends it.
     */
    data object Refresh : Event
    data object OnClickLogIn : Event
    data object OnClickContinueShopping : Event
}
