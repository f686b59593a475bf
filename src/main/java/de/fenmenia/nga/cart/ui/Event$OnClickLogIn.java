/*
 * Stateless cart event for the log-in click, exposed as a shared INSTANCE.
 */
package de.fenmenia.nga.cart.ui;

public final class Event$OnClickLogIn implements Event {
    public static final Event$OnClickLogIn INSTANCE = new Event$OnClickLogIn();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event$OnClickLogIn)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A fixed hash keeps the hash contract, since all objects of this class are equal.
        return 714710511;
    }

    public final String toString() {
        return "OnClickLogIn";
    }
}
