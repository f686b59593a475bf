/*
 * Snapshot of the stored opt-in keys plus system consent. A null field means that key was never
 * written.
 */
package com.ralnenix.ogkit.push.data

import java.time.Instant

data class PushOptInState(
    val hasOptedIn: Boolean?,
    val lastChangeTimeStamp: Instant?,
    val lastChangeBundleVersion: Long?,
    val systemOptIn: Boolean,
    val combinedOptInState: Boolean,
)
