/*
 * Wraps the running app's version code, read from the package manager.
 */
package com.ralnenix.ogkit.push.data

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * Version of the running build.
 */
internal data class BuildInfo(val versionCode: Long)

/**
 * Flags 0 asks for no extra package details.
 */
internal fun Context.getBuildInfo(): BuildInfo =
    BuildInfo(PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)))
