package com.ralnenix.ogkit.update

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads the lowest app version code still allowed to run from the active remote config values.
 */
internal class AndroidXVersionUpdateRemoteDataSource(private val remoteConfig: FirebaseRemoteConfig) {

    /**
     * Null when the value is not set or is not a number.
     */
    fun getMinimumVersionCode(): Long? =
        remoteConfig.all[KEY_MINIMUM_VERSION_CODE]?.asString()?.toLongOrNull()

    private companion object {
        const val KEY_MINIMUM_VERSION_CODE = "appUpdate_minimumVersionCode_android"
    }
}
