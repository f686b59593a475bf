/*
 * Keeps the listener's activity list in step with the lifecycle, so the activity resumed last sits
 * at the end.
 */
package com.ralnenix.ogkit.base

import android.app.Activity
import com.ralnenix.ogkit.base.util.SimpleActivityLifecycleCallbacks

class ActivityListenerCallbacks(val activityListener: ActivityListener) : SimpleActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        with(activityListener) {
            // Removing before adding keeps each activity in the list once and moves it to the end.
            _activities.removeAll { it.activity == activity }
            _activities.add(ActivityListener.TaskActivity(activity))
        }
    }

    override fun onActivityPaused(activity: Activity) {
        with(activityListener) {
            // A paused activity that is not finishing stays listed.
            if (activity.isFinishing) _activities.removeAll { it.activity == activity }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        with(activityListener) {
            _activities.removeAll { it.activity == activity }
        }
    }

}
