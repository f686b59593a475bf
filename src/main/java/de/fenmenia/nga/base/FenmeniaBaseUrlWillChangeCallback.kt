package de.fenmenia.nga.base

import com.ralnenix.ogkit.base.configuration.features.BaseUrlWillChangeCallback
import de.fenmenia.nga.base.installationData.InstallationDataRepository
import kotlinx.coroutines.runBlocking
import java.util.UUID

/**
 * The installation is known to a shop backend by its installation id; when the base url switches
 * to another backend, the installation data is created anew so the new backend gets a fresh id.
 */
class FenmeniaBaseUrlWillChangeCallback(
    private val installationDataRepository: InstallationDataRepository,
) : BaseUrlWillChangeCallback {
    /**
     * Each call stores a new random id, whatever the two urls are, and blocks the calling thread
     * until it is written.
     */
    override fun onBaseUrlWillChange(previousBaseUrl: String, newBaseUrl: String) {
        // Called synchronously before the new configuration is emitted, like getInstallationId.
        runBlocking { installationDataRepository.createInstallationData(UUID.randomUUID().toString()) }
    }
}
