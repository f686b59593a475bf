/*
 * Immutable value holding two cart-screen flags: whether the cart is empty and whether the user is
 * logged in. Equality, hashing and text are all built from both flags.
 */
package de.fenmenia.nga.cart.ui;

public final class CartState {
    public final boolean isEmpty;

    public final boolean isLoggedIn;

    public CartState(boolean isEmpty, boolean isLoggedIn) {
        this.isEmpty = isEmpty;
        this.isLoggedIn = isLoggedIn;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartState)) {
            return false;
        }
        CartState cartState = (CartState)obj;
        if (this.isEmpty != cartState.isEmpty) {
            return false;
        }
        return this.isLoggedIn == cartState.isLoggedIn;
    }

    /**
     * Combines the flags as 31 times the isEmpty hash plus the isLoggedIn hash. For example,
     * isEmpty=true and isLoggedIn=false gives 1231*31 + 1237 = 39398.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.isLoggedIn) + (Boolean.hashCode(this.isEmpty) * 31);
    }

    public final String toString() {
        return "CartState(isEmpty=" + this.isEmpty + ", isLoggedIn=" + this.isLoggedIn + ")";
    }
}
