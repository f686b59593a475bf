package com.ralnenix.ogkit.base.firebase

import kotlinx.serialization.Serializable

/**
 * Stored data without this field decodes as opted in, because the field defaults to true.
 */
@Serializable
/**
 * The persisted state of having opted-in to sending crash reports
 *
 * It is persisted in a [DataStore]
 */
internal data class CrashReportOptInState(
    /**
     * Indicates whether the user has allowed crash reports to be gathered from the device.
     * If this is `true` we use Firebase Crashlytics to send crash reports
     *
     * Defaults to `true`: *Enabled*
     */
    val sendCrashReportsAllowed: Boolean = true,
)
