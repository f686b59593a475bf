package de.fenmenia.shoppingappkit.base

/**
 * Holds either a result or an error.
 */
class ShoppingAppKitResult<out T>(val result: T?, val error: Throwable?) {

    companion object {
        /**
         * Only the error is kept; the result is null.
         */
        fun error(error: Throwable): ShoppingAppKitResult<Nothing> = ShoppingAppKitResult(null, error)

        /**
         * Only the result is kept; the error is null.
         */
        fun <T> success(result: T): ShoppingAppKitResult<T> = ShoppingAppKitResult(result, null)
    }
}
