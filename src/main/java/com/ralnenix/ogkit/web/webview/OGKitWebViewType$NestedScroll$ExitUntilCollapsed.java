/*
 * Stateless nested-scroll singleton; equals checks only the class, so every instance matches
 * INSTANCE.
 */
package com.ralnenix.ogkit.web.webview;

public final class OGKitWebViewType$NestedScroll$ExitUntilCollapsed implements OGKitWebViewType$NestedScroll {
    public static final OGKitWebViewType$NestedScroll$ExitUntilCollapsed INSTANCE = new OGKitWebViewType$NestedScroll$ExitUntilCollapsed();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OGKitWebViewType$NestedScroll$ExitUntilCollapsed)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a constant because equal objects must share a hash, and every instance is equal
     * here.
     */
    public final int hashCode() {
        return 1689209347;
    }

    public final String toString() {
        return "ExitUntilCollapsed";
    }
}
