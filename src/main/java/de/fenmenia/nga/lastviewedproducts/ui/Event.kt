/*
 * Closed set of actions the screen passes to the view model's onEvent; product events carry the
 * product they concern, wishlist ones an action type.
 */
package de.fenmenia.nga.lastviewedproducts.ui

import de.fenmenia.nga.api.lastviewedproducts.LastViewedProduct

sealed interface Event {
    data object Refresh : Event
    data class OnProductClicked(val product: LastViewedProduct) : Event
    data class OnProductDelete(val product: LastViewedProduct) : Event
    data class OnWishlistAction(val product: LastViewedProduct, val type: ActionType) : Event
    data object GoToShop : Event
}
