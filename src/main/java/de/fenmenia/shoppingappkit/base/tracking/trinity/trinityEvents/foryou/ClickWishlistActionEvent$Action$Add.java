/*
 * Defines the add action as one shared instance. Its value field holds lowercase "add", which is
 * what attribute maps read, while toString returns "Add". Equality is by type alone.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou;

public final class ClickWishlistActionEvent$Action$Add extends ClickWishlistActionEvent$Action {
    public static final ClickWishlistActionEvent$Action$Add INSTANCE = new ClickWishlistActionEvent$Action$Add("add");

    public ClickWishlistActionEvent$Action$Add(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof ClickWishlistActionEvent$Action$Add;
        }
        return true;
    }

    public int hashCode() {
        return 1694711383;
    }

    public String toString() {
        return "Add";
    }
}
