/*
 * Wraps the click-name string "dismissBackground" in a shared INSTANCE, which the backdrop-dismiss
 * event uses. Equality ignores the wrapped string and checks only the class, so the constant hash
 * stays consistent with equals.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInGoToSettingsEvent$ClickName$DismissBackground extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInGoToSettingsEvent$ClickName$DismissBackground INSTANCE = new ClickPushOptInGoToSettingsEvent$ClickName$DismissBackground("dismissBackground");

    public ClickPushOptInGoToSettingsEvent$ClickName$DismissBackground(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // In effect an instanceof test, so a null argument yields false.
        return !(other instanceof ClickPushOptInGoToSettingsEvent$ClickName$DismissBackground) ? false : true;
    }

    public int hashCode() {
        return -485289810;
    }

    public String toString() {
        return "DismissBackground";
    }
}
