/*
 * Defines the fixed deny click event for the system prompt, built through the single-argument
 * superclass constructor with just the deny click name. The event's identity rests on its class:
 * equals ignores fields and hashCode is constant.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInSystemEvent$Deny extends ClickPushOptInDialogEvent {
    public static final ClickPushOptInSystemEvent$Deny INSTANCE = new ClickPushOptInSystemEvent$Deny(ClickPushOptInSystemEvent$ClickName$Deny.INSTANCE);

    public ClickPushOptInSystemEvent$Deny(ClickWishlistActionEvent$Action clickName) {
        super(clickName);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and other classes give false.
        return !(other instanceof ClickPushOptInSystemEvent$Deny) ? false : true;
    }

    public int hashCode() {
        return 305012388;
    }

    public String toString() {
        return "Deny";
    }
}
