/*
 * Request body for the consent PUT, carrying one all-or-nothing consent flag.
 */
package de.fenmenia.nga.consent

import kotlinx.serialization.Serializable

@Serializable
data class AcceptAll(
    val acceptAll: Boolean,
)
