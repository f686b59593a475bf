package de.fenmenia.nga.lastviewedproducts.ui

/** One-off failures of the last viewed products screen, each shown once. */
sealed interface Effect {
    /**
     * Data objects carry no payload, so two emissions of the same failure are equal.
     */
    data object DeletionError : Effect
    data object AddToWishlistError : Effect
    data object RemoveWishlistError : Effect
}

/** The snackbar text shown for this effect. */
fun Effect.message(resources: android.content.res.Resources): String = resources.getString(
    when (this) {
        // The when is exhaustive, so a new Effect does not compile until it gets a message.
        Effect.DeletionError -> pl.fenmenia.R.string.lastViewedProducts_error_delete
        Effect.AddToWishlistError -> pl.fenmenia.R.string.lastViewedProducts_error_addToWishlist
        Effect.RemoveWishlistError -> pl.fenmenia.R.string.lastViewedProducts_error_removeFromWishlist
    }
)
