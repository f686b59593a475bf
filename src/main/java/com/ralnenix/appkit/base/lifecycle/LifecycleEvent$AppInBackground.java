/*
 * Singleton state for an app in the background; equality depends only on the type, so any instance
 * of this class equals any other.
 */
package com.ralnenix.appkit.base.lifecycle;

public final class LifecycleEvent$AppInBackground extends LifecycleEvent {
    public static final LifecycleEvent$AppInBackground INSTANCE = new LifecycleEvent$AppInBackground();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LifecycleEvent$AppInBackground)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A constant hash agrees with equals, because all instances compare equal.
        return 322535930;
    }

    public final String toString() {
        return "AppInBackground";
    }
}
