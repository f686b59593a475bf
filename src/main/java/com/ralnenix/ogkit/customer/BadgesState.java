/*
 * An immutable value holding the cart item count and the wishlist item count. Equality, hashing
 * and the text form are all based on both counts.
 */
package com.ralnenix.ogkit.customer;

public final class BadgesState {
    public final int cartItemCount;
    public final int wishlistItemCount;

    public BadgesState(int cartItemCount, int wishlistItemCount) {

        this.cartItemCount = cartItemCount;
        this.wishlistItemCount = wishlistItemCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BadgesState)) {
            return false;
        }
        BadgesState state = (BadgesState) other;
        if (this.cartItemCount != state.cartItemCount) {
            return false;
        }
        return this.wishlistItemCount == state.wishlistItemCount;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier scheme: cart 2 and wishlist 5 give 2*31+5 = 67, so swapping
        // the two counts changes the hash.
        return Integer.hashCode(this.wishlistItemCount) + (Integer.hashCode(this.cartItemCount) * 31);
    }

    public final String toString() {
        return "BadgesState(cartItemCount=" + this.cartItemCount + ", wishlistItemCount=" + this.wishlistItemCount + ")";
    }
}
