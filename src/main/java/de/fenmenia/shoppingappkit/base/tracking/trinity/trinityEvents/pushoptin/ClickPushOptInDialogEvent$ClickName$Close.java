/*
 * Click-name token built from "close", used by ClickPushOptInDialogEvent$Close for the clickName
 * attribute of its dialog event.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInDialogEvent$ClickName$Close extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInDialogEvent$ClickName$Close INSTANCE = new ClickPushOptInDialogEvent$ClickName$Close("close");

    public ClickPushOptInDialogEvent$ClickName$Close(String value) {
        super(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Class membership is the whole test, so equals holds between any two instances and fails
        // against every other token type.
        if (!(other instanceof ClickPushOptInDialogEvent$ClickName$Close)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 61208396;
    }

    @Override
    public String toString() {
        return "Close";
    }
}
