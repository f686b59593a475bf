package de.fenmenia.nga.wishlist.ui;

/**
 * Stateless wishlist event with a shared INSTANCE; equality is by type alone, so every instance
 * matches it and hashes to the same constant.
 */
public final class Event$OnClickLogIn implements Event {
    public static final Event$OnClickLogIn INSTANCE = new Event$OnClickLogIn();

    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof Event$OnClickLogIn;
        }
        return true;
    }

    public int hashCode() {
        return 1469173588;
    }

    public String toString() {
        return "OnClickLogIn";
    }
}
