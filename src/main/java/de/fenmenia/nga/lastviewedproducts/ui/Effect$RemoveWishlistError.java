/*
 * Represents a failed remove-from-wishlist action as one shared value. Any instance equals any
 * other, the hash code is fixed, and toString gives the plain name.
 */
package de.fenmenia.nga.lastviewedproducts.ui;

public final class Effect$RemoveWishlistError implements Effect {

    public static final Effect$RemoveWishlistError INSTANCE = new Effect$RemoveWishlistError();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Effect$RemoveWishlistError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2081741669;
    }

    @Override
    public final String toString() {
        return "RemoveWishlistError";
    }
}
