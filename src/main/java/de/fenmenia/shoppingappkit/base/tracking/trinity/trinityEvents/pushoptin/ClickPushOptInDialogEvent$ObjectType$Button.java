/*
 * Object-type token built from "button"; ClickPushOptInDialogEvent$ActivateNotifications uses
 * INSTANCE for its object attribute.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInDialogEvent$ObjectType$Button extends ClickWishlistActionEvent$Action {
    /**
     * The one-argument ClickPushOptInDialogEvent constructor writes the literal "button" instead
     * of reading this token.
     */
    public static final ClickPushOptInDialogEvent$ObjectType$Button INSTANCE = new ClickPushOptInDialogEvent$ObjectType$Button("button");

    public ClickPushOptInDialogEvent$ObjectType$Button(String value) {
        super(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Equality and the constant hashCode depend only on the class, so the constructor string
        // plays no part in comparisons.
        if (!(other instanceof ClickPushOptInDialogEvent$ObjectType$Button)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 1846733558;
    }

    @Override
    public String toString() {
        return "Button";
    }
}
