/*
 * Click-name token built from "activateNotifications";
 * ClickPushOptInDialogEvent$ActivateNotifications passes INSTANCE as its click name, whose value
 * field fills the clickName attribute.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInDialogEvent$ClickName$ActivateNotifications extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInDialogEvent$ClickName$ActivateNotifications INSTANCE = new ClickPushOptInDialogEvent$ClickName$ActivateNotifications("activateNotifications");

    public ClickPushOptInDialogEvent$ClickName$ActivateNotifications(String value) {
        super(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Equality ignores the carried string and checks class only; hashCode is a fixed constant
        // to match.
        if (!(other instanceof ClickPushOptInDialogEvent$ClickName$ActivateNotifications)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 754172937;
    }

    @Override
    public String toString() {
        return "ActivateNotifications";
    }
}
