/*
 * Loads the page through ForYouApi and maps it into carousels.
 */
package de.fenmenia.shoppingappkit.foryou

import de.fenmenia.shoppingappkit.base.ShoppingAppKitResult

class ForYouRepository internal constructor(
    private val forYouApi: ForYouApi,
) {
    /**
     * Any Throwable from the fetch or from toForYouPage is returned through
     * ShoppingAppKitResult.error instead of propagating.
     */
    suspend fun getForYouPage(): ShoppingAppKitResult<List<ForYouCarousel>> = try {
        val data = forYouApi.getForYouPage()
        ShoppingAppKitResult.success(data.toForYouPage())
    } catch (e: Throwable) {
        ShoppingAppKitResult.error(e)
    }
}
