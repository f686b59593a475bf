/*
 * Defines the remove action as one shared instance. Its value field holds lowercase "remove",
 * which is what attribute maps read, while toString returns "Remove". Equality is by type alone.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou;

public final class ClickWishlistActionEvent$Action$Remove extends ClickWishlistActionEvent$Action {
    public static final ClickWishlistActionEvent$Action$Remove INSTANCE = new ClickWishlistActionEvent$Action$Remove("remove");

    public ClickWishlistActionEvent$Action$Remove(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof ClickWishlistActionEvent$Action$Remove;
        }
        return true;
    }

    public int hashCode() {
        return 294244110;
    }

    public String toString() {
        return "Remove";
    }
}
