package com.ralnenix.ogkit.base.configuration

import android.net.Uri


import java.util.regex.Pattern

import kotlinx.serialization.Serializable

/**
 * This class represents the different implementations of a UrlMatcher. The implementation
 * differs based on the content of the passed URL String. All those implementations are defined as
 * private nested classes.
 */
@Serializable(with = UrlMatcherSerializer::class)
class UrlMatcher(val urlString: String) {
    /**
     * Matches the passed URI with regards to it's regex pattern, host or path, based on the content passed to
     * the UrlMatcher upon contruction.
     *
     * @param uri the [Uri] to be matched
     *
     * @return true if the passed [Uri] matches, else false
     */
    fun matchesUrl(uri: Uri) = matcher(uri)

    /**
     * Returns the raw string including any "regex:" or "host:" prefix.
     */
    override fun toString(): String {
        return urlString
    }

    /**
     * Order matters: a "regex:" string that looks like a URL with a scheme must still become a
     * PatternUrlMatcher, so the prefixes are checked first.
     */
    private val matcher = when {
        urlString.startsWith("regex:") -> PatternUrlMatcher(urlString)
        urlString.startsWith("host:") -> UrlHostMatcher(urlString)
        Uri.parse(urlString).scheme != null -> UrlSchemeHostPathMatcher(urlString)
        else -> UrlPathMatcher(urlString)
    }

    /**
     * "host:*.example.com" matches example.com and any subdomain such as a.b.example.com; without
     * "*." only the exact host matches.
     */
    private class UrlHostMatcher(urlString: String) : (Uri) -> Boolean {
        private val hostPattern = urlString
            .removePrefix("host:")
            .let { hostname ->
                when {
                    hostname.startsWith("*.") -> Pattern.quote(hostname.removePrefix("*.")).let { "(.+\\.)?$it" }
                    else -> hostname.let(Pattern::quote)
                }
            }
            .let(Pattern::compile)

        override fun invoke(uri: Uri): Boolean {
            // A URI with no host is matched against an empty string, which a non-empty quoted host
            // never matches.
            return hostPattern.matcher(uri.host ?: "").matches()
        }
    }

    private class UrlSchemeHostPathMatcher(val url: String) : (Uri) -> Boolean {
        /**
         * Recompiled on every access, since it is a getter; the url is used as a regex, unquoted,
         * followed by an optional query string.
         */
        private val pathPattern: Pattern
            get() = url
                .let { "$it(\\?.*)?" }
                .let(Pattern::compile)

        override fun invoke(uri: Uri): Boolean {
            // Compares the whole URI string, so scheme, host and path must all match; a fragment
            // prevents a match.
            return pathPattern.matcher("$uri").matches()
        }
    }

    private class UrlPathMatcher(val path: String) : (Uri) -> Boolean {
        private val pathPattern: Pattern
            get() = path
                .let { "$it(\\?.*)?" }
                .let(Pattern::compile)

        override fun invoke(uri: Uri): Boolean {
            // The leading slash is removed, so a path configured as "a/b" matches "/a/b" and
            // "/a/b?x=1".
            return pathPattern.matcher(uri.path?.removePrefix("/") ?: "").matches()
        }
    }

    /**
     * An [UrlMatcher] implementation matching a uri by regex. The expected pattern to be passed upon
     * construction must be prefixed with "regex:" followed by a valid regex pattern.
     *
     * _Example_
     * - regex:https?://(www\\.)?google\\.com/.+\\?q=.+
     *
     * @see [UrlMatcher]
     */
    private class PatternUrlMatcher(val url: String) : (Uri) -> Boolean {
        override fun invoke(uri: Uri): Boolean {
            // The regex is compiled on every call and must match the whole URI string.
            return uri.toString().matches(
                url
                    .removePrefix("regex:")
                    .toRegex()
            )
        }
    }
}
