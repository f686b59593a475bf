/*
 * Ready-made click event for the notification activation button in the opt-in dialog, pairing the
 * activateNotifications click name with the button object type.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInDialogEvent$ActivateNotifications extends ClickPushOptInDialogEvent {
    /**
     * Goes through the two-argument base constructor, so classId is 0 and the schema name is
     * CLICK_PUSHOPTIN_DIALOG, with the attribute map filled from the two tokens' value fields.
     */
    public static final ClickPushOptInDialogEvent$ActivateNotifications INSTANCE = new ClickPushOptInDialogEvent$ActivateNotifications(
            ClickPushOptInDialogEvent$ClickName$ActivateNotifications.INSTANCE,
            ClickPushOptInDialogEvent$ObjectType$Button.INSTANCE
    );

    public ClickPushOptInDialogEvent$ActivateNotifications(ClickWishlistActionEvent$Action clickName, ClickWishlistActionEvent$Action objectType) {
        super(clickName, objectType);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Attributes are not compared, so an instance built with other tokens still equals
        // INSTANCE.
        if (!(other instanceof ClickPushOptInDialogEvent$ActivateNotifications)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -149339548;
    }

    @Override
    public String toString() {
        return "ActivateNotifications";
    }
}
