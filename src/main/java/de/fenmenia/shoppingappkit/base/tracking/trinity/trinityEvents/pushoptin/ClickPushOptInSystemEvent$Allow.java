/*
 * Defines the fixed allow click event for the system prompt. Unlike the go-to-settings events, it
 * calls the single-argument superclass constructor with only the allow click name, passing no
 * object type or byte.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInSystemEvent$Allow extends ClickPushOptInDialogEvent {
    public static final ClickPushOptInSystemEvent$Allow INSTANCE = new ClickPushOptInSystemEvent$Allow(ClickPushOptInSystemEvent$ClickName$Allow.INSTANCE);

    public ClickPushOptInSystemEvent$Allow(ClickWishlistActionEvent$Action clickName) {
        super(clickName);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class is equal to this one, and null gives false.
        return !(other instanceof ClickPushOptInSystemEvent$Allow) ? false : true;
    }

    public int hashCode() {
        return 862885297;
    }

    public String toString() {
        return "Allow";
    }
}
