/*
 * Provides the object-type value "button" in a shared INSTANCE, which both the go-to-settings and
 * the abort-settings click events use. Equality checks only the class and hashCode is a fixed
 * constant.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInGoToSettingsEvent$ObjectType$Button extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInGoToSettingsEvent$ObjectType$Button INSTANCE = new ClickPushOptInGoToSettingsEvent$ObjectType$Button("button");

    public ClickPushOptInGoToSettingsEvent$ObjectType$Button(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equivalent to an instanceof test, so a null argument yields false.
        return !(other instanceof ClickPushOptInGoToSettingsEvent$ObjectType$Button) ? false : true;
    }

    public int hashCode() {
        return -2012824712;
    }

    public String toString() {
        return "Button";
    }
}
