/*
 * Immutable, serializable coupon value whose expiry is a calendar date without a time of day.
 */
package de.fenmenia.nga.engagementAPI

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class Coupon(
    val code: String,
    val title: String,
    val description: String,
    val validUntil: LocalDate
)
