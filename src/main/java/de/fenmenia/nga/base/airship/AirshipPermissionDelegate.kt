/*
 * Reports notification permission to Airship from the app's system notification setting and never
 * asks the user for it.
 */
package de.fenmenia.nga.base.airship

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.permission.PermissionDelegate
import com.urbanairship.permission.PermissionRequestResult
import com.urbanairship.permission.PermissionStatus
import java.util.function.Consumer

class AirshipPermissionDelegate : PermissionDelegate {

    /**
     * Answers on the calling thread: the callback runs before this method returns, with GRANTED
     * when notifications are enabled and DENIED otherwise.
     */
    override fun checkPermissionStatus(context: Context, callback: Consumer<PermissionStatus>) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val status = if (notificationManagerCompat.areNotificationsEnabled()) {
            // Permission is granted
            PermissionStatus.GRANTED
        } else {
            // Permission is denied
            PermissionStatus.DENIED
        }
        callback.accept(status)
    }


    /**
     * Shows no prompt; the callback at once receives NOT_DETERMINED with the flag false, whatever
     * the current setting is.
     */
    override fun requestPermission(context: Context, callback: Consumer<PermissionRequestResult>) {
        callback.accept(PermissionRequestResult(PermissionStatus.NOT_DETERMINED, false))
    }
}
