/*
 * Combines the onboarding feature configuration with the persisted state to decide whether
 * onboarding appears, and records completion. Each check reads only the first value the flows
 * emit.
 */
package com.ralnenix.ogkit.onboarding

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class OnboardingRepository(
    val configFlow: Flow<OnboardingFeatureConfig>,
    val storage: DataStore<OnboardingState>,
) {
    suspend fun shouldDisplayOnboarding() : Boolean {
        val config = configFlow.first()
        if (!config.isEnabled) {
            return false
        }
        val currentState = storage.data.firstOrNull()
        // An empty store or a null state counts as not handled, so onboarding still shows.
        return currentState?.onboardingHandled != true
    }

    suspend fun isOnboardingDone(): Boolean = storage.data.firstOrNull()?.onboardingHandled == true

    /** Stores that onboarding was handled, so it is not shown again. */
    suspend fun doneOnboarding() {
        storage.updateData { OnboardingState(onboardingHandled = true) }
    }
}
