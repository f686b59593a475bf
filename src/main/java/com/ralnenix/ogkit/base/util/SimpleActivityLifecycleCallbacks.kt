/*
 * Gives every activity lifecycle callback an empty body, so implementers override only the events
 * they handle.
 */
package com.ralnenix.ogkit.base.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * [Application.ActivityLifecycleCallbacks] with empty defaults, so implementations override only what they need.
 */
interface SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * A null savedInstanceState means a fresh start; this default ignores it.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
