/*
 * Shares plain text through the system chooser as a default interface method, so implementers
 * inherit it. On API 22 and up the chooser gets a broadcast IntentSender aimed at Receiver, which
 * the system fires when the user picks a target.
 */
package com.ralnenix.ogkit.sharing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ralnenix.ogkit.sharing.Receiver

interface Sharing {
    
    fun share(context: Context, text: String, title: String? = null) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        sendIntent.type = "text/plain"
        // With a null title neither the title nor the subject extra is set.
        title?.also {
            sendIntent.putExtra(Intent.EXTRA_TITLE, it)
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, it) // for emails
        }

        context.startActivity(
            Intent.createChooser(
                sendIntent, null, if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.LOLLIPOP_MR1
                ) {
                    // Request code 0 with FLAG_CANCEL_CURRENT makes each share replace the
                    // previous pending intent instead of reusing it.
                    PendingIntent.getBroadcast(
                        context, 0,
                        Intent(context, Receiver::class.java),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From API 31 a mutability flag is required; mutable lets the system
                            // add the chosen target to the broadcast.
                            PendingIntent.FLAG_CANCEL_CURRENT or
                                PendingIntent.FLAG_MUTABLE
                        } else {
                            PendingIntent.FLAG_CANCEL_CURRENT
                        }
                    ).intentSender
                } else {
                    // Before API 22 the chooser takes no callback, so no broadcast follows a
                    // choice.
                    null
                }
            )
        )
    }
}
