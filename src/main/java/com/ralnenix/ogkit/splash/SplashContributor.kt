package com.ralnenix.ogkit.splash

import com.ralnenix.ogkit.base.util.FutureIntent
import kotlin.time.Duration

/**
 * Takes part in deciding how the app continues after the splash screen.
 */
interface SplashContributor {
    /**
     * Ok lets the regular start go ahead; VetoRegularAppStart replaces it with the given activity
     * target.
     */
    sealed class Result {
        data object Ok : Result()

        data class VetoRegularAppStart(
            val target: SplashVetoTarget.ActivityTarget,
            val priority: VetoPriority = VetoPriority.LOWEST_PRIORITY
        ) : Result()
    }

    sealed class SplashVetoTarget {
        data class ActivityTarget(val futureIntent: FutureIntent) : SplashVetoTarget()
    }

    /**
     * Ascending: when several contributors veto, the one with the highest priority decides.
     */
    enum class VetoPriority {
        LOWEST_PRIORITY,
        INITIAL_ONBOARDING,
        PREVENT_APP_START,
    }

    /**
     * startTime is passed so contributors can relate their work to when the splash began.
     */
    suspend fun getResult(startTime: Duration): Result
}
