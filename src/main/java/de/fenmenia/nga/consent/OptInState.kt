/*
 * Serializable consent snapshot: whether to show the banner and which three services are allowed.
 */
package de.fenmenia.nga.consent

import kotlinx.serialization.Serializable

@Serializable
public data class OptInState(
    val showConsentBanner: Boolean,
    val googleAnalyticsAllowed: Boolean,
    val adjustAllowed: Boolean,
    val airshipAllowed: Boolean
)
