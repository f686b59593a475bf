/*
 * Pairs a cached string value with its timestamp, both stored as strings.
 */
package com.ralnenix.ogkit.base.resilience

import kotlinx.serialization.Serializable

/**
 * Serializable, so kotlinx.serialization can encode and decode entries.
 */
@Serializable
internal data class SavedCacheEntry(
    val timestamp: String,
    val value: String,
)
