package de.fenmenia.shoppingappkit.base

/**
 * Holds either a result or an error.
 */
<<<<<<< HEAD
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
=======
class ShoppingAppKitResult<out T>(
    val result: T? = null,
    val error: Throwable? = null,
) {
    companion object {
        fun <T> error(error: Throwable): ShoppingAppKitResult<T> = ShoppingAppKitResult(error = error)

        fun <T> success(result: T): ShoppingAppKitResult<T> = ShoppingAppKitResult(result = result)
>>>>>>> h-shop
    }
}
