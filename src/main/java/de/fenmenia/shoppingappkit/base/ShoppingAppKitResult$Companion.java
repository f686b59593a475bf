package de.fenmenia.shoppingappkit.base;

public final class ShoppingAppKitResult$Companion {
    /**
     * Mask 1 discards the null result, leaving only the error.
     */
    public static ShoppingAppKitResult error(Throwable error) {
        return new ShoppingAppKitResult(null, error, 1);
    }

    /**
     * Mask 2 discards the error, so only the result is kept.
     */
    public static ShoppingAppKitResult success(Object result) {
        return new ShoppingAppKitResult(result, null, 2);
    }
}
