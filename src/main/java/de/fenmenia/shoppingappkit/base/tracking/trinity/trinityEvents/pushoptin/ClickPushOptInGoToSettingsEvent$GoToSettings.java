/*
 * Defines the fixed click event for the go-to-settings choice: INSTANCE pairs the goToSettings
 * click name with the Button object type, the same object type the abort event uses. Every
 * instance equals every other, and all share one constant hash.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInGoToSettingsEvent$GoToSettings extends ClickPushOptInDialogEvent {
    public static final ClickPushOptInGoToSettingsEvent$GoToSettings INSTANCE;

    static {
        ClickPushOptInGoToSettingsEvent$ObjectType$Button button = ClickPushOptInGoToSettingsEvent$ObjectType$Button.INSTANCE;
        INSTANCE = new ClickPushOptInGoToSettingsEvent$GoToSettings(ClickPushOptInGoToSettingsEvent$ClickName$GoToSettings.INSTANCE, button, (byte) 0);
    }

    public ClickPushOptInGoToSettingsEvent$GoToSettings(ClickWishlistActionEvent$Action clickName, ClickWishlistActionEvent$Action objectType, byte marker) {
        super(clickName, objectType, marker);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Checks only the class, so the values passed to the superclass never affect equality, and
        // null gives false.
        return !(other instanceof ClickPushOptInGoToSettingsEvent$GoToSettings) ? false : true;
    }

    public int hashCode() {
        return 1013133429;
    }

    public String toString() {
        return "GoToSettings";
    }
}
