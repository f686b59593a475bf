/*
 * Holds the dialog-id value "checkoutComplete" in a shared INSTANCE. Any two instances of the
 * class compare equal and share one hash, regardless of the string given to the constructor.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class PagePushOptInDialogEvent$DialogId$CheckoutComplete extends ClickWishlistActionEvent$Action {
    public static final PagePushOptInDialogEvent$DialogId$CheckoutComplete INSTANCE = new PagePushOptInDialogEvent$DialogId$CheckoutComplete("checkoutComplete");

    public PagePushOptInDialogEvent$DialogId$CheckoutComplete(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // In effect an instanceof test, so null yields false.
        return !(other instanceof PagePushOptInDialogEvent$DialogId$CheckoutComplete) ? false : true;
    }

    public int hashCode() {
        return 2037493150;
    }

    public String toString() {
        return "CheckoutComplete";
    }
}
