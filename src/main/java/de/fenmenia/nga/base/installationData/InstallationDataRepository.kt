/*
 * Provides the stored installation record and creates it when none exists. Both the flow and
 * getInstallationId call createInstallationData in that case. It reads the install time and
 * version code from the package manager and writes a new record through the data store.
 */
package de.fenmenia.nga.base.installationData

import android.content.Context
import android.os.Build
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.UUID

class InstallationDataRepository(
    private val localDataSource: InstallationDataLocalDataSource,
    private val context: Context
) {
    val installationData = localDataSource.installationData
        .map { data ->
            // Missing data is created here; the stored value is emitted once it exists
            data ?: createInstallationData(UUID.randomUUID().toString()).let { null }
        }
        .filter { it != null }

    suspend fun createInstallationData(installationId: String) {
        // If package info fails, the current time in milliseconds becomes the timestamp and the
        // version stays null, so a record is still written.
        val (installationTimestamp, installationBundleVersion) = try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists only from API 28; older devices offer only the int
            // versionCode.
            val buildNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
            packageInfo.firstInstallTime to buildNumber
        } catch (e: Exception) {
            Timber.e(e)
            // Fall back to the current time as the installation timestamp
            System.currentTimeMillis() to null
        }

        val installationData = InstallationData(
            id = installationId,
            installationTimestamp = installationTimestamp,
            installationBundleVersion = installationBundleVersion
        )

        // Replaces any stored record, including its id.
        localDataSource.dataStore.updateData {
            installationData
        }
    }

    /**
     * Blocks the calling thread to read the first stored value. If that is null, a new UUID is
     * stored and returned.
     */
    fun getInstallationId() = runBlocking(EmptyCoroutineContext) { localDataSource.installationData.firstOrNull()?.id } ?: UUID.randomUUID().toString().also {
        runBlocking { createInstallationData(it) }
    }
}
