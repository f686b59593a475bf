/*
 * Plain web view type that implements OGKitWebViewType directly, not the nested-scroll subtype. It
 * is a stateless singleton compared only by class.
 */
package com.ralnenix.ogkit.web.webview;

public final class OGKitWebViewType$Normal implements OGKitWebViewType {
    public static final OGKitWebViewType$Normal INSTANCE = new OGKitWebViewType$Normal();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OGKitWebViewType$Normal)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -805093979;
    }

    public final String toString() {
        return "Normal";
    }
}
