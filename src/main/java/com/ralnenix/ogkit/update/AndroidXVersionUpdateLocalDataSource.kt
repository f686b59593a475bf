package com.ralnenix.ogkit.update

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * Reads the version code of the installed app.
 */
internal class AndroidXVersionUpdateLocalDataSource(private val context: Context) {

    fun getVersionCode(): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
