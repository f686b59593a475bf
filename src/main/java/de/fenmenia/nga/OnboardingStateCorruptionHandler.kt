/*
 * Recovers from a DataStore CorruptionException by handing back the OnboardingState given at
 * construction, whatever the exception says.
 */
package de.fenmenia.nga

import androidx.datastore.core.CorruptionException

import com.ralnenix.ogkit.onboarding.OnboardingState

internal class OnboardingStateCorruptionHandler(
    private val state: OnboardingState,
    private val classId: Int
) : Function1<CorruptionException, OnboardingState> {
    override fun invoke(it: CorruptionException): OnboardingState {
        return state
    }
}
