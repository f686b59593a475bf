package de.fenmenia.shoppingappkit.base;

/**
 * Holds either a result or an error, depending on the mask passed to the constructor.
 */
public final class ShoppingAppKitResult {
    public static final ShoppingAppKitResult$Companion Companion = new ShoppingAppKitResult$Companion();
    public final Object result;
    public final Throwable error;

    // bit 1 of mask drops the result, bit 2 drops the error
    public ShoppingAppKitResult(Object obj, Throwable th, int i) {
        // A mask of 3 clears both fields, and a mask of 0 keeps both.
        this.result = (i & 1) != 0 ? null : obj;
        this.error = (i & 2) != 0 ? null : th;
    }
}
