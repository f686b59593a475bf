package com.ralnenix.ogkit.push.data

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.ralnenix.ogkit.push.PushFeatureConfiguration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first

internal class PushSystemDataSource(
    private val configurationFlow: Flow<PushFeatureConfiguration>,
    private val context: Context,
    private val processLifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
) {
    /**
     * Checks if the current app is allowed to show push notifications.
     * Respects both app-level permission and specific channel configurations.
     */
    suspend fun getPushSystemOptInState(): Boolean {
        // Cheap global checks return early, so the configuration flow is only awaited when
        // notifications could be shown at all.
        val notificationManager = NotificationManagerCompat.from(context)

        // 1. Check the overall app-level notification toggle
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }
        // 2. Check runtime POST_NOTIFICATIONS permission (Android 13 / API 33+) for the app
        val hasAppPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        // The permission result only counts on API 33+, since POST_NOTIFICATIONS is not a runtime
        // permission below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasAppPermission) {
            return false
        }
        // 3. Check the specific notification channel
        val configuration = configurationFlow.first()
        val channelId = configuration.defaultNotificationChannel

        // If there is no specific channel ID configured, we rely solely on the global app checks above
        if (channelId == null) {
            return true
        }

        // This is null below API 26, where channels don't exist, so those devices count as opted
        // in.
        val channel = notificationManager.getNotificationChannelCompat(channelId)

        // If the channel exists, its importance must not be NONE.
        // If the channel does NOT exist (null), we treat it as opted in.
        return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * The system opt-in state, read again each time the app comes to the foreground (the user may have changed
     * it in the system settings meanwhile).
     */
    fun getConsentStateFlow(): Flow<Boolean> =
        processLifecycleOwner.lifecycle.currentStateFlow
            .filter { it == Lifecycle.State.RESUMED }
            .map { getPushSystemOptInState() }
            .distinctUntilChanged()
}
