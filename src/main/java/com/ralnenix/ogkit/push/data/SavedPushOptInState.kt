/*
 * Holds a serializable push opt-in choice with the time and bundle version of its last change.
 */
package com.ralnenix.ogkit.push.data

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when stored data lacks any of these fields.
 */
@Serializable
internal data class SavedPushOptInState(
    val hasOptedIn: Boolean? = null,
    val lastChangeTimeStamp: Long? = null,
    val lastChangeBundleVersion: Long? = null,
)
