/*
 * Wraps the click-name value "deny" in a shared INSTANCE, which the system deny event uses. Two
 * instances are equal whenever both belong to this class, whatever string they were built with.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInSystemEvent$ClickName$Deny extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInSystemEvent$ClickName$Deny INSTANCE = new ClickPushOptInSystemEvent$ClickName$Deny("deny");

    public ClickPushOptInSystemEvent$ClickName$Deny(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof ClickPushOptInSystemEvent$ClickName$Deny) ? false : true;
    }

    public int hashCode() {
        // Constant, so it agrees with the class-only equals.
        return 1789027743;
    }

    public String toString() {
        return "Deny";
    }
}
