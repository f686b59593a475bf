/*
 * Object-type token built from "xIcon", which ClickPushOptInDialogEvent$Close puts into the object
 * attribute of its dialog click.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInDialogEvent$ObjectType$XIcon extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInDialogEvent$ObjectType$XIcon INSTANCE = new ClickPushOptInDialogEvent$ObjectType$XIcon("xIcon");

    public ClickPushOptInDialogEvent$ObjectType$XIcon(String value) {
        super(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparison checks class only.
        if (!(other instanceof ClickPushOptInDialogEvent$ObjectType$XIcon)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 1464035533;
    }

    @Override
    public String toString() {
        // Prints "XIcon", the capitalised class label, not the "xIcon" string passed at
        // construction.
        return "XIcon";
    }
}
