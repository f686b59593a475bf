/*
 * Stateless cart event for the continue-shopping click, exposed as a shared INSTANCE for callers
 * to reuse.
 */
package de.fenmenia.nga.cart.ui;

public final class Event$OnClickContinueShopping implements Event {
    public static final Event$OnClickContinueShopping INSTANCE = new Event$OnClickContinueShopping();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event$OnClickContinueShopping)) {
            return false;
        }
        // Every object of this class equals every other because it has no fields, so a separately
        // constructed one still matches INSTANCE.
        return true;
    }

    public final int hashCode() {
        return -1012081399;
    }

    public final String toString() {
        return "OnClickContinueShopping";
    }
}
