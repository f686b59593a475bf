package de.fenmenia.shoppingappkit.foryou

import de.jensklingenberg.ktorfit.http.GET

/** The personalised "For You" page, read from the service's base URL. */
internal interface ForYouApi {
    /**
     * An empty path reads the base URL itself, with no parameters.
     */
    @GET("")
    suspend fun getForYouPage(): ForYouPageDto
}
