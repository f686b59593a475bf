/*
 * Tracks activities in an ordered list and reports the last entry as the current activity, holding
 * each activity only through a weak reference.
 */
package com.ralnenix.ogkit.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ActivityListener {
    public final ArrayList<TaskActivity> _activities = new ArrayList<>();

    public final WeakReference<Activity> getCurrentActivity() {
        // Returns null for an empty list; a non-null reference can still give null from get()
        // after the activity has been collected.
        TaskActivity taskActivity = CollectionsKt.lastOrNull(this._activities);
        if (taskActivity != null) {
            return taskActivity.activityReference;
        }
        return null;
    }

    public static final class TaskActivity {
        public final int taskId;
        public final WeakReference<Activity> activityReference;

        public TaskActivity(Activity activity) {
            // The task id is read at once, so it stays available after the weak reference clears.
            this.taskId = activity.getTaskId();
            this.activityReference = new WeakReference<>(activity);
        }

        public Activity getActivity() {
            return activityReference.get();
        }
    }
}
