package de.fenmenia.nga.lastviewedproducts.ui

/** One-off failures of the last viewed products screen, each shown once. */
sealed interface Effect {
    data object DeletionError : Effect
    data object AddToWishlistError : Effect
    data object RemoveWishlistError : Effect
}
