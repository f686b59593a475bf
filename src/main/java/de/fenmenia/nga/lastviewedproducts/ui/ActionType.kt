package de.fenmenia.nga.lastviewedproducts.ui

/** What a wishlist action on a product does: put it on the wishlist or take it off. */
enum class ActionType(val onWishlist: Boolean) {
    /**
     * onWishlist is where the product ends up: true after ADD, false after REMOVE.
     */
    ADD(true),
    REMOVE(false),
}
