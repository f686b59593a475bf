/*
 * Object-type token built from "link", used by ClickPushOptInDialogEvent$PrivacyPolicy for the
 * object attribute of its dialog click.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInDialogEvent$ObjectType$Link extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInDialogEvent$ObjectType$Link INSTANCE = new ClickPushOptInDialogEvent$ObjectType$Link("link");

    public ClickPushOptInDialogEvent$ObjectType$Link(String value) {
        super(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Any instance of this class equals any other, whatever string it holds, and never equals
        // a different token class.
        if (!(other instanceof ClickPushOptInDialogEvent$ObjectType$Link)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -91646786;
    }

    @Override
    public String toString() {
        return "Link";
    }
}
