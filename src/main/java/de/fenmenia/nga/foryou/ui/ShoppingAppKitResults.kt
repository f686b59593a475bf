package de.fenmenia.nga.foryou.ui

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import de.fenmenia.shoppingappkit.base.ShoppingAppKitResult

/** The result as [Either]: a held error becomes [Either.Error], otherwise the result is the success value. */
@Suppress("UNCHECKED_CAST")
internal fun <T> ShoppingAppKitResult<T>.toEither(): Either<T> =
    error?.let { Either.Error(it.toOGKitError()) } ?: Either.Success(result as T)
