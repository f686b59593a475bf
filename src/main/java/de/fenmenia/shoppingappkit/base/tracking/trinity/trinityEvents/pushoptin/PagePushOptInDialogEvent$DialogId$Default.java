/*
 * Holds the dialog-id value "default" in a shared INSTANCE. Equals tests the class only and
 * hashCode is fixed, which keeps the two consistent.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class PagePushOptInDialogEvent$DialogId$Default extends ClickWishlistActionEvent$Action {
    public static final PagePushOptInDialogEvent$DialogId$Default INSTANCE = new PagePushOptInDialogEvent$DialogId$Default("default");

    public PagePushOptInDialogEvent$DialogId$Default(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof PagePushOptInDialogEvent$DialogId$Default) ? false : true;
    }

    public int hashCode() {
        return 564558434;
    }

    public String toString() {
        // Capitalised label, distinct from the stored "default" value.
        return "Default";
    }
}
