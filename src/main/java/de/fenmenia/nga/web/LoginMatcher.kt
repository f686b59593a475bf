/*
 * Serializable data pairing a URL matcher with a parameter name string.
 */
package de.fenmenia.nga.web

import com.ralnenix.ogkit.base.configuration.UrlMatcher

import kotlinx.serialization.Serializable

@Serializable
data class LoginMatcher(
    val url: UrlMatcher,
    val parameter: String
)
