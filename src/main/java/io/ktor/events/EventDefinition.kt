/*
 * Bundles unrelated platform hooks in one object: a Ktorfit class provider, a DataStore serializer
 * whose reads and writes run on the IO dispatcher, a Clock backed by java.time, and an OkHttp
 * deferred socket adapter factory. The class holds no fields, so these calls share no state and
 * need no order.
 */
package io.ktor.events

import androidx.datastore.core.Serializer
import androidx.datastore.core.UncloseableOutputStream

import de.fenmenia.shoppingappkit.wishlist._WishlistApiImpl
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

import javax.net.ssl.SSLSocket

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toKotlinInstant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

@OptIn(ExperimentalTime::class)
class EventDefinition: Serializer<Any?>, ClassProvider<Any>, Clock, DeferredSocketAdapter.Factory {
    /**
     * Builds a new _WishlistApiImpl from the given Ktorfit's base URL and HTTP client, plus a
     * converter helper wrapping that same Ktorfit.
     */
    override fun create(_ktorfit: Ktorfit): Any {
        return _WishlistApiImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
    }

    /**
     * DataStore falls back to this null when nothing is stored yet, so readers must accept null.
     */
    override val defaultValue: Any?
        get() = null

    override fun matchesSocket(socket: SSLSocket): Boolean {
        // Accepts only sockets whose runtime class is in the com.google.android.gms.org.conscrypt.
        // package.
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    override fun now(): Instant {
        return java.time.Instant.now().toKotlinInstant()
    }

    override suspend fun readFrom(input: InputStream): Any? {
        // Blocking stream reads run on Dispatchers.IO, off the caller's thread.
        return withContext(Dispatchers.IO) {
            JsonDataStoreReader(input as FileInputStream).readFrom()
        }
    }

    override suspend fun writeTo(t: Any?, output: OutputStream) {
        return withContext(Dispatchers.IO) {
            JsonDataStoreWriter(t, output as UncloseableOutputStream).writeTo()
        }
    }

    override fun create(socket: SSLSocket): SocketAdapter {
        val socketClass: Class<in SSLSocket> = socket.javaClass
        // Walk up the hierarchy to the platform's OpenSSLSocketImpl class.
        var possibleClass: Class<in SSLSocket> = socketClass
        // Matching uses the simple name only; past Object, superclass returns null and an
        // AssertionError is thrown.
        while (possibleClass.simpleName != "OpenSSLSocketImpl") {
            possibleClass = possibleClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return AndroidSocketAdapter(possibleClass)
    }
}
