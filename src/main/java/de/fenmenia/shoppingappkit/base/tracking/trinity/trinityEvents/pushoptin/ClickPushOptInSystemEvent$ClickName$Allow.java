/*
 * Wraps the click-name value "allow" in a shared INSTANCE, which the system allow event uses.
 * Equals checks the class only, and the constant hashCode keeps that consistent for hash-based
 * collections.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInSystemEvent$ClickName$Allow extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInSystemEvent$ClickName$Allow INSTANCE = new ClickPushOptInSystemEvent$ClickName$Allow("allow");

    public ClickPushOptInSystemEvent$ClickName$Allow(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof ClickPushOptInSystemEvent$ClickName$Allow) ? false : true;
    }

    public int hashCode() {
        return -377278954;
    }

    public String toString() {
        // Capitalised label, distinct from the stored "allow" value.
        return "Allow";
    }
}
