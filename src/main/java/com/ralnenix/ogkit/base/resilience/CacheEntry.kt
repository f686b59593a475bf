/*
 * Pairs a cached value, possibly null, with the local time it was stored.
 */
package com.ralnenix.ogkit.base.resilience

import java.time.LocalDateTime

data class CacheEntry(
    val timestamp: LocalDateTime,
    val value: Any?
)
