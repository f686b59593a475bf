/*
 * Derives the update from only the first value of the configuration flow, so a later configuration
 * change is seen only on the next call.
 */
package com.ralnenix.ogkit.update.external

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.util.FutureIntent
import com.ralnenix.ogkit.update.AppUpdate
import com.ralnenix.ogkit.update.AppUpdateActivity
import com.ralnenix.ogkit.update.AppUpdateFeatureConfiguration
import com.ralnenix.ogkit.update.AppUpdateProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class FeatureConfigAppUpdateProvider(private val config: Flow<AppUpdateFeatureConfiguration>) :
    AppUpdateProvider {
    /**
     * Always succeeds: a null value means no update, and a start that is not allowed yields a
     * required update that opens AppUpdateActivity.
     */
    override suspend fun getAvailableUpdate() = Either.Success(
        if (config.first().isAllowedToStart) {
            null
        } else {
            AppUpdate.RequiredUpdate(FutureIntent(AppUpdateActivity::class.java))
        }
    )
}
