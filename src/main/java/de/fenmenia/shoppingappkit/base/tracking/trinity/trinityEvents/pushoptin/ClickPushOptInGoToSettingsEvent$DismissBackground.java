/*
 * Defines the fixed click event for dismissing through the backdrop. Its INSTANCE combines the
 * dismissBackground click name with the Backdrop object type, unlike the button-based events
 * beside it. Equality and hash depend only on the class.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInGoToSettingsEvent$DismissBackground extends ClickPushOptInDialogEvent {
    public static final ClickPushOptInGoToSettingsEvent$DismissBackground INSTANCE;

    static {
        ClickPushOptInGoToSettingsEvent$ObjectType$Backdrop backdrop = ClickPushOptInGoToSettingsEvent$ObjectType$Backdrop.INSTANCE;
        // The click name and object type come from their own INSTANCE fields. The zero byte goes
        // to the same three-argument superclass constructor that the other go-to-settings events
        // call.
        INSTANCE = new ClickPushOptInGoToSettingsEvent$DismissBackground(ClickPushOptInGoToSettingsEvent$ClickName$DismissBackground.INSTANCE, backdrop, (byte) 0);
    }

    public ClickPushOptInGoToSettingsEvent$DismissBackground(ClickWishlistActionEvent$Action clickName, ClickWishlistActionEvent$Action objectType, byte marker) {
        super(clickName, objectType, marker);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof ClickPushOptInGoToSettingsEvent$DismissBackground) ? false : true;
    }

    public int hashCode() {
        return -390779127;
    }

    public String toString() {
        return "DismissBackground";
    }
}
