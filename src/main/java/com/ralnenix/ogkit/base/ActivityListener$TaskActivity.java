package com.ralnenix.ogkit.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityListener$TaskActivity {
    public final int taskId;
    public final WeakReference activityReference;

    public ActivityListener$TaskActivity(Activity activity) {
        // The task id is captured at construction, so it stays fixed even after the weak reference
        // clears.
        this.taskId = activity.getTaskId();
        this.activityReference = new WeakReference(activity);
    }
}
