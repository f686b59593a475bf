/*
 * Defines the left carousel direction as one shared instance whose value field holds "Left",
 * usable wherever an action value is read, such as the carousel swipe event's click name. Equality
 * is by type alone, so all instances compare equal.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou;

public final class ClickCarouselNextArticlesEvent$Direction$Left extends ClickWishlistActionEvent$Action {
    public static final ClickCarouselNextArticlesEvent$Direction$Left INSTANCE = new ClickCarouselNextArticlesEvent$Direction$Left("Left");

    public ClickCarouselNextArticlesEvent$Direction$Left(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof ClickCarouselNextArticlesEvent$Direction$Left;
        }
        return true;
    }

    public int hashCode() {
        return -1241803911;
    }

    public String toString() {
        return "Left";
    }
}
