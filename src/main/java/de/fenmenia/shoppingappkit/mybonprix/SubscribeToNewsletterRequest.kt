package de.fenmenia.shoppingappkit.mybonprix

import kotlinx.serialization.Serializable

/**
 * Request body for the newsletter call; origin records which screen the subscription came from.
 */
@Serializable
data class SubscribeToNewsletterRequest(
    val email: String,
    val origin: Origin,
) {
    /** The screen a subscription came from. */
    @Serializable
    enum class Origin {
        MY_FENMENIA,
    }
}
