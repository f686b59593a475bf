/*
 * Represents a failed add-to-wishlist action as one shared value. Any instance equals any other,
 * the hash code is fixed, and toString gives the plain name.
 */
package de.fenmenia.nga.lastviewedproducts.ui;

public final class Effect$AddToWishlistError implements Effect {

    public static final Effect$AddToWishlistError INSTANCE = new Effect$AddToWishlistError();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Effect$AddToWishlistError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -226118997;
    }

    @Override
    public final String toString() {
        return "AddToWishlistError";
    }
}
