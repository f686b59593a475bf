package com.ralnenix.ogkit.base.resilience

import io.ktor.client.plugins.ResponseException
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Result of an operation: the value on success, or the [OGKitError] that made it fail.
 */
sealed class Either<out T> {
    /**
     * An error holds no value, so Error is Either<Nothing> and fits every Either<T>.
     */
    data class Error(val value: OGKitError) : Either<Nothing>()
    data class Success<out T>(val value: T) : Either<T>()
}

/** The value of a success, else null. */
fun <T> Either<T>.getOrNull(): T? = (this as? Either.Success)?.value

/** This success, else what [recover] makes of the error. */
inline fun <T> Either<T>.orRecover(recover: (OGKitError) -> Either<T>): Either<T> =
    when (this) {
        is Either.Error -> recover(value)
        is Either.Success -> this
    }

/**
 * Runs [block]; an error unwrapped with [EitherScope.Companion.bind] inside it ends the block as [Either.Error].
 */
inline fun <T> either(block: EitherScope.() -> T): Either<T> =
    try {
        // Only EitherScopeException is caught; any other exception from block is thrown on.
        Either.Success(object : EitherScope {}.block())
    } catch (e: EitherScopeException) {
        // The error carried by the exception becomes the result; the rest of the block never runs.
        Either.Error(e.ogkitError)
    }

/**
 * Classifies a failure: missing connection, SSL and other I/O problems and HTTP error responses are network
 * errors, everything else is unexpected.
 */
fun Throwable.toOGKitError(): OGKitError = when (this) {
    is EitherScopeException -> ogkitError
    is UnknownHostException, is ConnectException, is SocketTimeoutException ->
        OGKitError.NetworkException.NoInternetConnectionError(this)
    is SSLException -> OGKitError.NetworkException.SslError(this)
    is HttpException -> OGKitError.NetworkException.HttpError(this, code(), message())
    is ResponseException -> OGKitError.NetworkException.HttpError(this, response.status.value, response.status.description)
    is IOException -> OGKitError.NetworkException.UnexpectedNetworkError(this)
    else -> OGKitError.UnexpectedException(this, 0)
}
