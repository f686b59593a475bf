/*
 * Defines a fixed push opt-in click event whose INSTANCE pairs the abortSettings click name with
 * the Button object type. Equality and hash depend only on the class, never on the values passed
 * to the superclass.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInGoToSettingsEvent$AbortSettings extends ClickPushOptInDialogEvent {
    public static final ClickPushOptInGoToSettingsEvent$AbortSettings INSTANCE;

    static {
        ClickPushOptInGoToSettingsEvent$ObjectType$Button button = ClickPushOptInGoToSettingsEvent$ObjectType$Button.INSTANCE;
        // Built in the static block after both constants are read, so INSTANCE is set once when
        // the class loads.
        INSTANCE = new ClickPushOptInGoToSettingsEvent$AbortSettings(ClickPushOptInGoToSettingsEvent$ClickName$AbortSettings.INSTANCE, button, (byte) 0);
    }

    public ClickPushOptInGoToSettingsEvent$AbortSettings(ClickWishlistActionEvent$Action clickName, ClickWishlistActionEvent$Action objectType, byte marker) {
        super(clickName, objectType, marker);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Same as an instanceof test, so null gives false.
        return !(other instanceof ClickPushOptInGoToSettingsEvent$AbortSettings) ? false : true;
    }

    public int hashCode() {
        return -1677786204;
    }

    public String toString() {
        return "AbortSettings";
    }
}
