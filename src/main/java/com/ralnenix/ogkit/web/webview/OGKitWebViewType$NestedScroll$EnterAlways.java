/*
 * Stateless nested-scroll singleton, compared by type so any instance equals INSTANCE.
 */
package com.ralnenix.ogkit.web.webview;

public final class OGKitWebViewType$NestedScroll$EnterAlways implements OGKitWebViewType$NestedScroll {
    public static final OGKitWebViewType$NestedScroll$EnterAlways INSTANCE = new OGKitWebViewType$NestedScroll$EnterAlways();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OGKitWebViewType$NestedScroll$EnterAlways)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed value keeps hashing consistent with equals, since all instances compare equal.
     */
    public final int hashCode() {
        return 802617307;
    }

    /**
     * Prints the bare variant name, without the enclosing type names.
     */
    public final String toString() {
        return "EnterAlways";
    }
}
