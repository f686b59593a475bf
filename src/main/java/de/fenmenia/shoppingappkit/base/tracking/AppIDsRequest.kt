/*
 * Holds the optional identifiers that AppIdsRepository.sendAppIDs hands to the tracking API; each
 * defaults to null, and only this module can construct it.
 */
package de.fenmenia.shoppingappkit.base.tracking

import kotlinx.serialization.Serializable

@Serializable
data class AppIDsRequest internal constructor(
    val adid: String? = null,
    val fbInstallationId: String? = null,
    val asChannelId: String? = null,
    val advertisingId: String? = null,
    val packageId: String? = null,
)
