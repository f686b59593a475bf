package com.ralnenix.ogkit.base.resilience

/** The success value passed through [transform]; an error stays as it is. */
inline fun <T, R> Either<T>.map(transform: (T) -> R): Either<R> =
    when (this) {
        is Either.Error -> this
        is Either.Success -> Either.Success(transform(value))
    }

/** Runs [action] with the value of a success; returns this result unchanged. */
inline fun <T> Either<T>.onSuccess(action: (T) -> Unit): Either<T> {
    // The same instance is returned, so calls chain, e.g. result.onSuccess { }.onError { }.
    if (this is Either.Success) action(value)
    return this
}

/** Runs [action] with the error of a failure; returns this result unchanged. */
inline fun <T> Either<T>.onError(action: (OGKitError) -> Unit): Either<T> {
    // At most one of onSuccess and onError runs for a given result.
    if (this is Either.Error) action(value)
    return this
}

/** What [onError] makes of the error of a failure, or [onSuccess] of the value of a success. */
inline fun <T, R> Either<T>.fold(onError: (OGKitError) -> R, onSuccess: (T) -> R): R =
    when (this) {
        is Either.Error -> onError(value)
        is Either.Success -> onSuccess(value)
    }
