/*
 * Fetches a screen's banderole via _BanderoleApiImpl, URL-encoding the query first and turning the
 * response or any thrown error into a ShoppingAppKitResult.
 */
package de.fenmenia.shoppingappkit.base.banderole

import de.fenmenia.shoppingappkit.base.ShoppingAppKitResult
import java.net.URLEncoder

class BanderoleRepository(val banderoleApi: _BanderoleApiImpl) {
    suspend fun getBanderoleForScreen(screen: BanderoleScreen, query: String): ShoppingAppKitResult<BanderoleResponse> {
        return try {
            // getBanderole appends this unescaped, so encoding happens here.
            val encodedQuery = URLEncoder.encode(query, "utf-8")
            ShoppingAppKitResult.success(banderoleApi.getBanderole(screen = screen.screenId, relevantArticles = encodedQuery))
        } catch (e: Throwable) {
            ShoppingAppKitResult.error(e)
        }
    }
}
