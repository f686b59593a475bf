package de.fenmenia.shoppingappkit.base

/**
 * Holds either a result or an error.
 */
class ShoppingAppKitResult<out T>(
    val result: T? = null,
    val error: Throwable? = null,
) {
    /**
     * The constructor also allows both or neither to be set, and success(null) leaves both null.
     */
    companion object {
        /**
         * Only the error is kept; the result is null.
         */
        fun <T> error(error: Throwable): ShoppingAppKitResult<T> = ShoppingAppKitResult(error = error)

        /**
         * Only the result is kept; the error is null.
         */
        fun <T> success(result: T): ShoppingAppKitResult<T> = ShoppingAppKitResult(result = result)
    }
}
