/*
 * Lets the splash sequence redirect startup to the onboarding activity when the repository says
 * onboarding is due, and otherwise lets the regular start go ahead.
 */
package com.ralnenix.ogkit.onboarding

import com.ralnenix.ogkit.base.util.FutureIntent
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.splash.SplashContributor.Result
import com.ralnenix.ogkit.splash.SplashContributor.SplashVetoTarget
import com.ralnenix.ogkit.splash.SplashContributor.VetoPriority
import kotlin.time.Duration

class OnboardingSplashContributor(
    val onboardingRepository: OnboardingRepository,
) : SplashContributor {
    override suspend fun getResult(timeout: Duration): Result {
        // Each call queries the repository again, so once onboarding is finished the next splash
        // returns Result.Ok.
        return if (onboardingRepository.shouldDisplayOnboarding()) {
            Result.VetoRegularAppStart(
                target = SplashVetoTarget.ActivityTarget(FutureIntent(OnboardingActivity::class.java)),
                priority = VetoPriority.INITIAL_ONBOARDING,
            )
        } else {
            Result.Ok
        }
    }
}
