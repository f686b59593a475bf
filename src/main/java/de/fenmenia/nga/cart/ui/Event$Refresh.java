/*
 * Stateless cart event asking for a refresh, exposed as a shared INSTANCE.
 */
package de.fenmenia.nga.cart.ui;

public final class Event$Refresh implements Event {
    public static final Event$Refresh INSTANCE = new Event$Refresh();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the class is checked, as there are no fields to compare.
        if (!(obj instanceof Event$Refresh)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1402316372;
    }

    public final String toString() {
        return "Refresh";
    }
}
