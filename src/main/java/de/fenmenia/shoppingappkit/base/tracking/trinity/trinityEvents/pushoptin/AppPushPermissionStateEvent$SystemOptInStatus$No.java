/*
 * Marks the "no" answer for the system-level opt-in status, kept as a class of its own beside the
 * OptInStatus tokens.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class AppPushPermissionStateEvent$SystemOptInStatus$No extends ClickWishlistActionEvent$Action {
    public static final AppPushPermissionStateEvent$SystemOptInStatus$No INSTANCE = new AppPushPermissionStateEvent$SystemOptInStatus$No("no");

    public AppPushPermissionStateEvent$SystemOptInStatus$No(String value) {
        super(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppPushPermissionStateEvent$SystemOptInStatus$No)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 257920942;
    }

    @Override
    public String toString() {
        // Prints the capitalised label rather than the "no" passed at construction, and the same
        // text as OptInStatus No, so printed output alone cannot tell the two apart.
        return "No";
    }
}
