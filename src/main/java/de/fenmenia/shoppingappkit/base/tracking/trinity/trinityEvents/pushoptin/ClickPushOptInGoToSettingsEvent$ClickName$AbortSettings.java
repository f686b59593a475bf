/*
 * Holds the click-name value "abortSettings" in a shared INSTANCE, which the abort-settings event
 * uses. Any two instances compare equal, whatever string they hold, and share one fixed hash,
 * which keeps equals and hashCode consistent.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInGoToSettingsEvent$ClickName$AbortSettings extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInGoToSettingsEvent$ClickName$AbortSettings INSTANCE = new ClickPushOptInGoToSettingsEvent$ClickName$AbortSettings("abortSettings");

    public ClickPushOptInGoToSettingsEvent$ClickName$AbortSettings(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof ClickPushOptInGoToSettingsEvent$ClickName$AbortSettings) ? false : true;
    }

    public int hashCode() {
        return 166821833;
    }

    public String toString() {
        // Returns the class label, not the lowercase value handed to the superclass.
        return "AbortSettings";
    }
}
