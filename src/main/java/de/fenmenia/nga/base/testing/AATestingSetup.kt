package de.fenmenia.nga.base.testing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Reports the A/A testing group of this installation to the backend, only while the feature is
 * enabled.
 */
class AATestingSetup(
    private val repository: AATestingRepository,
    private val config: Flow<AATestingFeatureConfiguration>,
) {

    /**
     * Only the first configuration is read. A later change to enabled or group is reported only
     * when this is invoked again.
     */
    suspend operator fun invoke() {
        val configuration = config.first()
        if (!configuration.isEnabled) return
        repository.dataSource.updateAATestingAssignment(configuration.group)
    }
}
