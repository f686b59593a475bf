package de.fenmenia.nga.base.airship

import com.ralnenix.ogkit.airship.takeOffFlow
import com.urbanairship.automation.InAppAutomation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Tells whether an Airship in-app message is on screen, so other overlays can wait for it.
 */
class InAppAutomationStateProvider {
    /**
     * Emits once Airship has taken off, then on each change.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val isDisplaying: Flow<Boolean> = takeOffFlow().flatMapLatest { InAppAutomation.shared().isDisplaying }
}
