/*
 * Outcomes of the splash: start a prepared intent, forward the launch to an activity with its
 * referrer, or just finish.
 */
package com.ralnenix.ogkit.splash

import android.app.Activity
import android.net.Uri
import com.ralnenix.ogkit.base.util.FutureIntent

sealed class SplashAction {
    data class StartActivity(val futureIntent: FutureIntent) : SplashAction()
    data class ForwardLaunchIntent(val activityClass: Class<out Activity>, val referrer: Uri?) :
        SplashAction()

    data object JustFinish : SplashAction()
}
