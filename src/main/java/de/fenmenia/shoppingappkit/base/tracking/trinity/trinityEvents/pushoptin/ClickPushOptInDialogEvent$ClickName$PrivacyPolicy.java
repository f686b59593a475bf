/*
 * Click-name token built from "privacyPolicy", which ClickPushOptInDialogEvent$PrivacyPolicy pairs
 * with the link object type.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInDialogEvent$ClickName$PrivacyPolicy extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInDialogEvent$ClickName$PrivacyPolicy INSTANCE = new ClickPushOptInDialogEvent$ClickName$PrivacyPolicy("privacyPolicy");

    public ClickPushOptInDialogEvent$ClickName$PrivacyPolicy(String value) {
        super(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Only the runtime class is compared, so every instance equals INSTANCE and shares the
        // fixed hash code.
        if (!(other instanceof ClickPushOptInDialogEvent$ClickName$PrivacyPolicy)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -1358400466;
    }

    @Override
    public String toString() {
        // The printed label matches the dialog event's own toString, "PrivacyPolicy", though the
        // two classes never compare equal.
        return "PrivacyPolicy";
    }
}
