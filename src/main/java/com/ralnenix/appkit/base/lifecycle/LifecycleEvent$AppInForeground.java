/*
 * Singleton state for an app in the foreground; equality depends only on the type, so any instance
 * of this class equals any other.
 */
package com.ralnenix.appkit.base.lifecycle;

public final class LifecycleEvent$AppInForeground extends LifecycleEvent {
    public static final LifecycleEvent$AppInForeground INSTANCE = new LifecycleEvent$AppInForeground();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LifecycleEvent$AppInForeground)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A constant hash agrees with equals, because all instances compare equal.
        return -655780337;
    }

    public final String toString() {
        return "AppInForeground";
    }
}
