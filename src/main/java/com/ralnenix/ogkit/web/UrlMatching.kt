package com.ralnenix.ogkit.web

import android.net.Uri
import com.ralnenix.ogkit.base.configuration.UrlMatcher

/** Whether one of [matchers] matches this url. */
internal fun String.anyMatch(matchers: List<UrlMatcher>): Boolean {
    val uri = Uri.parse(this)
    return matchers.any { it.matchesUrl(uri) }
}

/** Whether none of [matchers] matches this url. */
internal fun String.noneMatch(matchers: List<UrlMatcher>): Boolean = !anyMatch(matchers)

/**
 * Whether [other] names the same page: same scheme (case-insensitive), host, port, query and
 * fragment, and the same path apart from a trailing slash. A null [other] never matches.
 */
internal fun Uri.isEquivalentTo(other: Uri?): Boolean {
    if (other == null) return false
    val first = normalizeScheme()
    val second = other.normalizeScheme()
    return first.scheme == second.scheme &&
        first.host.equals(second.host, ignoreCase = true) &&
        first.port == second.port &&
        first.path.orEmpty().trimEnd('/') == second.path.orEmpty().trimEnd('/') &&
        first.query == second.query &&
        first.fragment == second.fragment
}
