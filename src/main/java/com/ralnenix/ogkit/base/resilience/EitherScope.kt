/*
 * Provides bind, which returns a Success value or throws EitherScopeException carrying the Error's
 * OGKitError.
 */
package com.ralnenix.ogkit.base.resilience

interface EitherScope {
    companion object {
        fun <T> Either<T>.bind(): T =
            when (this) {
                is Either.Error -> throw EitherScopeException(this.value)
                is Either.Success -> this.value
            }
    }
}
