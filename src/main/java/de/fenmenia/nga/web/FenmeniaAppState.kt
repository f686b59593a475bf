package de.fenmenia.nga.web

import kotlinx.serialization.Serializable

/**
 * App state the web page gets with its "fenmeniaAppInit" event: the push consent, the Google
 * advertising id (null when there is none) and the app version.
 */
@Serializable
data class FenmeniaAppState(
    val pushConsent: Boolean,
    val googleAdId: String?,
    val appVersion: String,
)

/**
 * The detail of the "fenmeniaAppInit" event sent to the web page.
 */
@Serializable
data class FenmeniaAppStateMessage(val appState: FenmeniaAppState)
