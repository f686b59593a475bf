/*
 * Ready-made click event for the privacy policy link in the opt-in dialog, pairing the
 * privacyPolicy click name with the link object type.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInDialogEvent$PrivacyPolicy extends ClickPushOptInDialogEvent {
    /**
     * Goes through the two-argument base constructor, so classId is 0 and getSchemaName returns
     * CLICK_PUSHOPTIN_DIALOG, with attributes taken from the PrivacyPolicy and Link tokens.
     */
    public static final ClickPushOptInDialogEvent$PrivacyPolicy INSTANCE = new ClickPushOptInDialogEvent$PrivacyPolicy(
            ClickPushOptInDialogEvent$ClickName$PrivacyPolicy.INSTANCE,
            ClickPushOptInDialogEvent$ObjectType$Link.INSTANCE
    );

    public ClickPushOptInDialogEvent$PrivacyPolicy(ClickWishlistActionEvent$Action clickName, ClickWishlistActionEvent$Action objectType) {
        super(clickName, objectType);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Attributes are not part of equality; all instances of this class match.
        if (!(other instanceof ClickPushOptInDialogEvent$PrivacyPolicy)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 2012446089;
    }

    @Override
    public String toString() {
        return "PrivacyPolicy";
    }
}
