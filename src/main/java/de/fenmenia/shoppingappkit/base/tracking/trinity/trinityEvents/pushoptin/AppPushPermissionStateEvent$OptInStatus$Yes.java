/*
 * Marks the "yes" answer for the opt-in status as an Action subtype; INSTANCE is built from "yes".
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class AppPushPermissionStateEvent$OptInStatus$Yes extends ClickWishlistActionEvent$Action {
    public static final AppPushPermissionStateEvent$OptInStatus$Yes INSTANCE = new AppPushPermissionStateEvent$OptInStatus$Yes("yes");

    public AppPushPermissionStateEvent$OptInStatus$Yes(String value) {
        super(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Only the class is checked, so this never equals the OptInStatus No token or the
        // SystemOptInStatus Yes token, even where strings or printed names match.
        if (!(other instanceof AppPushPermissionStateEvent$OptInStatus$Yes)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 451723593;
    }

    @Override
    public String toString() {
        return "Yes";
    }
}
