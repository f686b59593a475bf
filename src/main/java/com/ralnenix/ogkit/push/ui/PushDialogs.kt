/*
 * Asks for the notification posting permission from Compose and reports the outcome through a
 * three-boolean callback. AskForPushSystemPermission reads a PermissionState from
 * pushNotificationPermissionState. On API 33 and above it launches the system request once. If
 * that request is denied, or if notifications are not granted on older versions, it sends the user
 * to the app's notification settings, either through LinkToSystemSettingsDialog or directly
 * through openSystemSettings. Remembered state (request count, rejected flag, rationale flag)
 * carries this flow across recompositions.
 */
package com.ralnenix.ogkit.push.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import org.koin.compose.koinInject

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AskForPushSystemPermission(show: Boolean = true, onFinish: (Boolean, Boolean, Boolean) -> Unit) {
    // Read through a State so that effects launched only once still call the latest onFinish
    // passed in.
    val currentOnFinish = rememberUpdatedState(onFinish)
    // Only ever moves from 0 to 1, so the system prompt is requested at most once while this state
    // is remembered, and a denial arriving while it is still 0 is ignored.
    val permissionCount: MutableLongState = remember { mutableLongStateOf(0L) }
    val wasRejected = remember { mutableStateOf(false) }
    val rationale = remember { mutableStateOf(false) }
    // Every report passes true as the first argument; a rejected report also sets wasRejected,
    // which moves later recompositions into the final branch below.
    fun PushPermission (notifAllowed: Boolean, rejected: Boolean) {
        if (rejected) wasRejected.value = true
        currentOnFinish.value(true, rejected, notifAllowed)
    }
    // A denial is not reported from here: it sets the rationale, so the settings route below
    // runs and reports the result once the user has answered it.
    val notificationPermissionState = pushNotificationPermissionState { it ->
        if (it) PushPermission(true, wasRejected.value)
        else if (permissionCount.longValue > 0L) rationale.value = true
    }
    // Below API 33 no runtime request is made here, so a missing grant goes straight to the
    // settings route.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        if (notificationPermissionState.status != PermissionStatus.Granted) {
            // assume the user rejected the permission
            rationale.value = true
        }
    }
    // Example on API 33+: the first pass has no grant and both flags false, so the request
    // launches; a denial sets rationale, the next pass shows the dialog, and dismissing it reports
    // (true, true, false).
    if (notificationPermissionState.status != PermissionStatus.Granted && !wasRejected.value) {
        if (rationale.value) {
            if (show) {
                val openCustomDialog = koinInject<LinkToSystemSettingsDialog>()
                // Both dialog buttons reach the first callback, and its argument is ignored here,
                // so either choice reports a denial.
                openCustomDialog({ _ ->
                    PushPermission(false, rationale.value)
                }, {})
            } else {
                val context = LocalContext.current
                // Without a dialog, settings open at once and the denial is reported immediately,
                // not after the user acts there.
                LaunchedEffect(Unit) {
                    context.openSystemSettings()
                    PushPermission(false, rationale.value)
                }

            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (permissionCount.longValue == 0L) {
                    LaunchedEffect(Unit) {
                        permissionCount.longValue = 1L
                        notificationPermissionState.launchPermissionRequest()
                    }
                }
            }
        }
    } else {
        // Reached on a grant or after a rejection; the rejected argument combines both flags and
        // notifAllowed reflects the current status.
        LaunchedEffect(Unit) {
            currentOnFinish.value(true, wasRejected.value || rationale.value, notificationPermissionState.status == PermissionStatus.Granted)
        }
    }
}

// Notification permission state; reports a granted state in inspection mode.
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun pushNotificationPermissionState(permissionCallback: (Boolean) -> Unit): PermissionState {
    return rememberPermissionState(
        permission = Manifest.permission.POST_NOTIFICATIONS,
        onPermissionResult = permissionCallback,
    )
}

@Composable
fun LinkToSystemSettingsDialog(onDismissRequest: (Boolean) -> Unit, onOpenSettings: (Boolean) -> Unit) {

    val context = LocalContext.current

    // Tapping outside or Cancel reports false; Open Settings starts the settings screen first,
    // then reports true to both callbacks.
    AlertDialog(
        onDismissRequest = { onDismissRequest(false) },
        confirmButton = {
            TextButton(onClick = {
                // open system settings
                context.openSystemSettings()
                onDismissRequest(true)
                onOpenSettings(true)
            }) {
                Text(text = "Open Settings")
            }
        },
        dismissButton = { TextButton(onClick = { onDismissRequest(false) }) { Text("Cancel") } },
        title = { Text("Permissions declined") },
        text = { Text("You have previously declined these permissions. You can enable them in the settings.")},
    )
}

/**
 * Starts the app notification settings screen, passing the package name under both extra keys and
 * the app uid alongside.
 */
fun Context.openSystemSettings() {
    val intent = Intent()
    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
    intent.putExtra("app_package", packageName)
    intent.putExtra("app_uid", applicationInfo.uid)
    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
    startActivity(intent)
}
