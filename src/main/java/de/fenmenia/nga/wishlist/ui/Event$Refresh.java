package de.fenmenia.nga.wishlist.ui;

/**
 * Stateless refresh event with a shared INSTANCE whose equality depends only on type, with a
 * constant hash code and name.
 */
public final class Event$Refresh implements Event {
    public static final Event$Refresh INSTANCE = new Event$Refresh();

    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof Event$Refresh;
        }
        return true;
    }

    public int hashCode() {
        return -763880153;
    }

    public String toString() {
        return "Refresh";
    }
}
