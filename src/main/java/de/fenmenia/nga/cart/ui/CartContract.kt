package de.fenmenia.nga.cart.ui

/** What the cart screen shows: whether the cart is empty and whether the customer is logged in. */
data class CartState(
    val isEmpty: Boolean,
    val isLoggedIn: Boolean,
)

/** Cart screen events; each is a stateless singleton. */
sealed interface Event {
    /**
     * The empty cart sends this on every resume to get a fresh cart state.
     */
    data object Refresh : Event
    data object OnClickLogIn : Event
    data object OnClickContinueShopping : Event
}
