/*
 * Implements WishlistApi with a GET to the base URL. The converter helper decodes the response as
 * a nullable WishlistDto, and the result is then forced non-null.
 */
package de.fenmenia.shoppingappkit.wishlist

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

internal class _WishlistApiImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : WishlistApi {
    /**
     * If the decoded body is null, !! throws a NullPointerException, which WishlistRepository
     * turns into an error result.
     */
    override suspend fun getWishlist(): WishlistDto = _helper.suspendRequest<WishlistDto?>(
        _httpClient,
        {
            method = HttpMethod.Get
            url {
                // The base URL is the whole request target, with no path or query added.
                takeFrom(_baseUrl)
            }
        },
        TypeInfo(
            WishlistDto::class,
            // the Kotlin type is optional; reflection may be unavailable
            try {
                typeOf<WishlistDto>()
            } catch (e: Throwable) {
                null
            },
        ),
    )!!
}
