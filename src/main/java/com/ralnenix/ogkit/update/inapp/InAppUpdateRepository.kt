/*
 * Holds the latest Play Core update info, but only while an update is actually available.
 * initialize reads the configuration once and fetches only when in-app updates are enabled, while
 * fetchAppUpdate can be called directly to refresh. A failed request and a non-available state
 * both leave appUpdateInfo null, and canPerformImmediateInAppUpdate is derived from that state
 * flow.
 */
package com.ralnenix.ogkit.update.inapp

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.ogkit.update.AppUpdateFeatureConfiguration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class InAppUpdateRepository(
    val appUpdateManager: AppUpdateManager,
    private val config: Flow<AppUpdateFeatureConfiguration>,
) {

    val appUpdateInfo = MutableStateFlow<AppUpdateInfo?>(null)

    suspend fun initialize() {
        if (config.first().isInAppUpdateEnabled) {
            fetchAppUpdate()
        }
    }

    suspend fun fetchAppUpdate() {
        val updateInfo = try {
            appUpdateManager.requestAppUpdateInfo()
        } catch (e: Throwable) {
            // The error is logged and not rethrown, so a failed request clears the state instead
            // of reaching the caller.
            Timber.e(OGKitError.UnexpectedException(e, 100).throwable, "Failed to request app update info")
            null
        }

        appUpdateInfo.value = when {
            updateInfo != null -> {
                when (updateInfo.updateAvailability()) {
                    UpdateAvailability.UPDATE_AVAILABLE -> updateInfo
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Null info, whether from no available update or a failed request, maps to false.
     */
    val canPerformImmediateInAppUpdate: Flow<Boolean> = appUpdateInfo.map { updateInfo ->
        updateInfo?.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) == true
    }
}
