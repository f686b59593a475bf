package de.fenmenia.nga.api

import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import okio.Buffer
import okio.ByteString

/**
 * Answers a repeated request from memory for as long as [maxAge] (in seconds) of the earlier response allows;
 * responses without a max-age, or with one of 0, are not kept.
 */
class CacheControlInterceptor(private val maxAge: (HttpResponse) -> Int?) : HttpInterceptor {
    private class Entry(val response: HttpResponse, val body: ByteString, val expiresAtMillis: Long)

    /**
     * An expired entry is removed only when its key is requested again.
     */
    private val cache = mutableMapOf<String, Entry>()

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        /**
         * The key holds method, url and body text, so POSTs to one url with different bodies are
         * kept apart.
         */
        val key = request.method.name + " " + request.url + "\n" +
            (request.body?.let { body -> Buffer().also { body.writeTo(it) }.readUtf8() } ?: "")
        val now = System.currentTimeMillis()
        /**
         * The lock covers only map access, never the network call, so two concurrent misses for
         * one key both fetch and the later one is stored.
         */
        synchronized(cache) {
            val entry = cache[key]
            if (entry != null && entry.expiresAtMillis > now) {
                // Each hit gets a new response around the stored bytes, so every caller receives
                // an unread body.
                return entry.response.withBody(entry.body)
            }
            cache.remove(key)
        }
        val response = chain.proceed(request)
        val seconds = maxAge(response)
        /**
         * Only 2xx responses with a positive max-age are stored.
         */
        if (response.statusCode !in 200..299 || seconds == null || seconds <= 0) {
            return response
        }
        /**
         * The body is read fully into memory, so the caller gets a new response with the same
         * bytes.
         */
        val body = response.body?.readByteString() ?: return response
        synchronized(cache) {
            // Expiry counts from the request start: a max-age of 60 at now = 1_000 gives 61_000.
            cache[key] = Entry(response, body, now + seconds * 1000L)
        }
        return response.withBody(body)
    }

    private fun HttpResponse.withBody(body: ByteString): HttpResponse =
        HttpResponse.Builder(statusCode).headers(headers).body(body).build()
}
