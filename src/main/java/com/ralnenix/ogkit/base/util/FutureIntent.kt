/*
 * Keeps the parts of an activity launch so the Intent can be built later, once a Context exists.
 * The default flags start a new task above home and clear the old one.
 */
package com.ralnenix.ogkit.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

data class FutureIntent(
    val cls: Class<out Activity>,
    val flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
        Intent.FLAG_ACTIVITY_TASK_ON_HOME,
    val extras: Bundle? = null,
    val data: Uri? = null,
) {
    /**
     * setFlags replaces any existing flags; extras and data are added only when they are non-null.
     */
    fun toIntent(context: Context): Intent =
        Intent(context, cls).also { intent ->
            intent.setFlags(flags)
            extras?.let(intent::putExtras)
            data?.let(intent::setData)
        }
}
