/*
 * Marks the "no" answer for the opt-in status as an Action subtype, with INSTANCE as the shared
 * object that callers pass around.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class AppPushPermissionStateEvent$OptInStatus$No extends ClickWishlistActionEvent$Action {
    public static final AppPushPermissionStateEvent$OptInStatus$No INSTANCE = new AppPushPermissionStateEvent$OptInStatus$No("no");

    public AppPushPermissionStateEvent$OptInStatus$No(String value) {
        super(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Equality rests on class alone, so an instance built with any other string still equals
        // INSTANCE; the constant hashCode keeps that consistent.
        if (!(other instanceof AppPushPermissionStateEvent$OptInStatus$No)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 984402719;
    }

    @Override
    public String toString() {
        return "No";
    }
}
