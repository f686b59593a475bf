/*
 * Holds two flags for the wishlist screen as an immutable value that is compared, hashed and
 * printed by both fields.
 */
package de.fenmenia.nga.wishlist.ui;

public final class WishListState {
    public final boolean isEmpty;
    public final boolean isLoggedIn;

    public WishListState(boolean isEmpty, boolean isLoggedIn) {
        this.isEmpty = isEmpty;
        this.isLoggedIn = isLoggedIn;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WishListState)) {
            return false;
        }
        WishListState wishListState = (WishListState) other;
        if (this.isEmpty != wishListState.isEmpty) {
            return false;
        }
        return this.isLoggedIn == wishListState.isLoggedIn;
    }

    public int hashCode() {
        // Example: isEmpty true and isLoggedIn false gives 1231 * 31 + 1237 = 39398, since
        // Boolean.hashCode returns 1231 for true and 1237 for false.
        return (Boolean.hashCode(this.isEmpty) * 31) + Boolean.hashCode(this.isLoggedIn);
    }

    public String toString() {
        return "WishListState(isEmpty=" + this.isEmpty + ", isLoggedIn=" + this.isLoggedIn + ")";
    }
}
