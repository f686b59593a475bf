/*
 * Ready-made click event for closing the opt-in dialog through its X icon, built from the close
 * click name and the xIcon object type.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInDialogEvent$Close extends ClickPushOptInDialogEvent {
    /**
     * Uses the two-argument base constructor, giving classId 0 and schema CLICK_PUSHOPTIN_DIALOG,
     * with attributes read from the Close and XIcon tokens.
     */
    public static final ClickPushOptInDialogEvent$Close INSTANCE = new ClickPushOptInDialogEvent$Close(
            ClickPushOptInDialogEvent$ClickName$Close.INSTANCE,
            ClickPushOptInDialogEvent$ObjectType$XIcon.INSTANCE
    );

    public ClickPushOptInDialogEvent$Close(ClickWishlistActionEvent$Action clickName, ClickWishlistActionEvent$Action objectType) {
        super(clickName, objectType);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Attributes are never compared here.
        if (!(other instanceof ClickPushOptInDialogEvent$Close)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 588352423;
    }

    @Override
    public String toString() {
        return "Close";
    }
}
