/*
 * Stateless nested-scroll singleton whose equality rests on its class alone, making INSTANCE
 * interchangeable with any other instance.
 */
package com.ralnenix.ogkit.web.webview;

public final class OGKitWebViewType$NestedScroll$Pin implements OGKitWebViewType$NestedScroll {
    public static final OGKitWebViewType$NestedScroll$Pin INSTANCE = new OGKitWebViewType$NestedScroll$Pin();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OGKitWebViewType$NestedScroll$Pin)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a constant so the hash agrees with the class-only equals.
     */
    public final int hashCode() {
        return 897038953;
    }

    public final String toString() {
        return "Pin";
    }
}
