/*
 * Provides the object-type value "backdrop" in a shared INSTANCE, which the dismiss-background
 * click event uses. Equality checks only the class and hashCode is a constant, so the held string
 * plays no part in either.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInGoToSettingsEvent$ObjectType$Backdrop extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInGoToSettingsEvent$ObjectType$Backdrop INSTANCE = new ClickPushOptInGoToSettingsEvent$ObjectType$Backdrop("backdrop");

    public ClickPushOptInGoToSettingsEvent$ObjectType$Backdrop(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof ClickPushOptInGoToSettingsEvent$ObjectType$Backdrop) ? false : true;
    }

    public int hashCode() {
        return 1640170268;
    }

    public String toString() {
        // Returns the class label rather than the stored value.
        return "Backdrop";
    }
}
