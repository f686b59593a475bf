package com.ralnenix.ogkit.sharing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * Told by the share chooser which target was picked.
 */
class Receiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Only logs the picked target; without extras the log shows null.
        Timber.d("Sharing - chosen component: ${intent.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT)}")
    }
}
