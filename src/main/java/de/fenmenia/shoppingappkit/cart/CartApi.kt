package de.fenmenia.shoppingappkit.cart

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.POST

/** The cart service, at its base URL: puts one more of an item into the customer's cart. */
internal interface CartApi {
    /**
     * An empty path posts to the base URL itself, with no path appended.
     */
    @POST("")
    suspend fun addToCart(@Body request: AddToCartRequestDTO): AddToCartResponseDTO
}
