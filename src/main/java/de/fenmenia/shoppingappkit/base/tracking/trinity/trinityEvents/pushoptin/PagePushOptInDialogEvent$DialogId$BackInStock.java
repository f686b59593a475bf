/*
 * Holds the dialog-id value "backInStock" in a shared INSTANCE. Equality checks only the class and
 * hashCode returns a constant, so the stored string never affects either.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class PagePushOptInDialogEvent$DialogId$BackInStock extends ClickWishlistActionEvent$Action {
    public static final PagePushOptInDialogEvent$DialogId$BackInStock INSTANCE = new PagePushOptInDialogEvent$DialogId$BackInStock("backInStock");

    public PagePushOptInDialogEvent$DialogId$BackInStock(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof PagePushOptInDialogEvent$DialogId$BackInStock) ? false : true;
    }

    public int hashCode() {
        return -594893397;
    }

    public String toString() {
        // Returns the class label, not the stored value.
        return "BackInStock";
    }
}
