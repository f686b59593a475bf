/*
 * Serializable onboarding state kept in DataStore, recording whether onboarding was handled.
 */
package com.ralnenix.ogkit.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingState(
    val onboardingHandled: Boolean,
)
