package com.ralnenix.ogkit.update

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.base.util.FutureIntent

/**
 * Requires an update when the installed version code is below the minimum version code from the
 * remote config.
 */
internal class AndroidXVersionUpdateProvider(
    private val localDataSource: AndroidXVersionUpdateLocalDataSource,
    private val remoteDataSource: AndroidXVersionUpdateRemoteDataSource,
) : AppUpdateProvider {

    /**
     * Null when no minimum version is configured.
     */
    override suspend fun getAvailableUpdate(): AvailableUpdate? = try {
        remoteDataSource.getMinimumVersionCode()?.let { minimumVersionCode ->
            Either.Success(
                if (localDataSource.getVersionCode() < minimumVersionCode) {
                    AppUpdate.RequiredUpdate(FutureIntent(AppUpdateActivity::class.java))
                } else {
                    null
                }
            )
        }
    } catch (e: Exception) {
        Either.Error(e.toOGKitError())
    }
}
