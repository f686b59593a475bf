package com.ralnenix.ogkit.base.resilience

import java.io.IOException
import javax.net.ssl.SSLException
import timber.log.Timber

/**
 * Wrapper class for the actual error of some kind of operation, e.g. network request / response.
 *
 * Implementations have a [String] identifier derived from [errorGroup] and [errorCode].
 */
sealed class OGKitError(
    private val errorGroup: String,
    open val errorCode: Int,
) {
    abstract val throwable: Throwable

    /**
     * Concatenates group and code without a separator, e.g. an HttpError with status 404 gives
     * "H404" and UnexpectedNetworkError gives "N100".
     */
    val identifier: String
        get() = errorGroup + errorCode

    /** Logs this error under its [identifier], with the [throwable] that caused it. */
    fun log() {
        Timber.e(throwable, "Error %s", identifier)
    }

    data class UnexpectedException(
        override val throwable: Throwable,
        override val errorCode: Int,
    ) : OGKitError("U", errorCode)

    /**
     * A specific type of exception for network failures, e.g. missing connection, SSL problems or HTTP errors.
     */
    sealed class NetworkException(group: String, errorCode: Int) : OGKitError(group, errorCode) {
        /**
         * The network group uses fixed codes: 100 generic I/O, 101 no connection, 110 SSL.
         */
        data class NoInternetConnectionError(override val throwable: Throwable) : NetworkException("N", 101)
        data class UnexpectedNetworkError(override val throwable: IOException) : NetworkException("N", 100)
        data class SslError(override val throwable: SSLException) : NetworkException("N", 110)

        /**
         * The HTTP status code doubles as the error code, so identifiers share the "H" group and
         * differ only by status.
         */
        data class HttpError(
            override val throwable: Throwable,
            val statusCode: Int,
            val message: String,
        ) : NetworkException("H", statusCode)
    }
}
