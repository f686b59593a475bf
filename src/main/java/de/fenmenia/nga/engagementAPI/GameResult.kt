/*
 * Serializable record of a played game: its id and an optional coupon.
 */
package de.fenmenia.nga.engagementAPI

import kotlinx.serialization.Serializable

@Serializable
public data class GameResult(
    val gameId: GameId,
    val coupon: Coupon?,
)
