/*
 * Serializable token result: the token may be null, and success defaults to true.
 */
package de.fenmenia.nga.web

import kotlinx.serialization.Serializable

@Serializable
data class FenmeniaAppCheckToken(val token: String?, val wasSuccessful: Boolean = true)
