/*
 * Forwards each activity resume and pause to Adjust.onResume and Adjust.onPause, letting the SDK
 * follow foreground sessions.
 */
package com.ralnenix.ogkit.tracking.adjust

import android.app.Activity
import com.adjust.sdk.Adjust
import com.ralnenix.ogkit.base.util.SimpleActivityLifecycleCallbacks

class AdjustLifecycleCallbacks : SimpleActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }
}
