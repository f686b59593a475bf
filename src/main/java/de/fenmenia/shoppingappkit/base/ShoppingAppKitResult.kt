package de.fenmenia.shoppingappkit.base

/**
 * Holds either a result or an error.
 */
class ShoppingAppKitResult<out T>(
    val result: T? = null,
    val error: Throwable? = null,
) {
    companion object {
        fun <T> error(error: Throwable): ShoppingAppKitResult<T> = ShoppingAppKitResult(error = error)

        fun <T> success(result: T): ShoppingAppKitResult<T> = ShoppingAppKitResult(result = result)
    }
}
