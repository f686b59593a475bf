/*
 * Defines a stateless wishlist event with one shared INSTANCE; equality is by type alone, so any
 * two instances compare equal and share one fixed hash code and name.
 */
package de.fenmenia.nga.wishlist.ui;

public final class Event$OnClickContinueShopping implements Event {
    public static final Event$OnClickContinueShopping INSTANCE = new Event$OnClickContinueShopping();

    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof Event$OnClickContinueShopping;
        }
        return true;
    }

    public int hashCode() {
        return 1433553540;
    }

    public String toString() {
        return "OnClickContinueShopping";
    }
}
