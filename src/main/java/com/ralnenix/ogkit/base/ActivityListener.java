package com.ralnenix.ogkit.base;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class ActivityListener {
    public final ArrayList _activities = new ArrayList();

    public final WeakReference getCurrentActivity() {
        // The most recently added entry counts as the current activity; with an empty list this is
        // null.
        ActivityListener$TaskActivity taskActivity = (ActivityListener$TaskActivity) CollectionsKt___CollectionsKt.lastOrNull(this._activities);
        if (taskActivity != null) {
            // The reference is weak, so callers must still check for a cleared activity.
            return taskActivity.activityReference;
        }
        return null;
    }
}
