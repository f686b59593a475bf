/*
 * Defines the right carousel direction as one shared instance whose value field holds "Right",
 * usable wherever an action value is read, such as the carousel swipe event's click name. Equality
 * is by type alone, so all instances compare equal.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou;

public final class ClickCarouselNextArticlesEvent$Direction$Right extends ClickWishlistActionEvent$Action {
    public static final ClickCarouselNextArticlesEvent$Direction$Right INSTANCE = new ClickCarouselNextArticlesEvent$Direction$Right("Right");

    public ClickCarouselNextArticlesEvent$Direction$Right(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof ClickCarouselNextArticlesEvent$Direction$Right;
        }
        return true;
    }

    public int hashCode() {
        return 164445418;
    }

    public String toString() {
        return "Right";
    }
}
