/*
 * Marks the "yes" answer for the system-level opt-in status; the single INSTANCE is built from
 * "yes".
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class AppPushPermissionStateEvent$SystemOptInStatus$Yes extends ClickWishlistActionEvent$Action {
    public static final AppPushPermissionStateEvent$SystemOptInStatus$Yes INSTANCE = new AppPushPermissionStateEvent$SystemOptInStatus$Yes("yes");

    public AppPushPermissionStateEvent$SystemOptInStatus$Yes(String value) {
        super(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Two objects of this class are equal whatever string they were built with, and the fixed
        // hashCode matches that rule for hash-based collections.
        if (!(other instanceof AppPushPermissionStateEvent$SystemOptInStatus$Yes)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -594375014;
    }

    @Override
    public String toString() {
        return "Yes";
    }
}
