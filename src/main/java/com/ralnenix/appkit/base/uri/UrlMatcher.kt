/*
 * Holds a pattern string that is serialised as a bare string; construction branches on a "regex:"
 * or "host:" prefix and otherwise treats the text as a URL.
 */
package com.ralnenix.appkit.base.uri

import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import java.util.regex.Pattern
import kotlinx.serialization.Serializable

@Serializable(with = UrlMatcherSerializer::class)
data class UrlMatcher(val pattern: String) {

    init {
        if (pattern.startsWith("regex:")) {
            // regex patterns are not checked here
        } else if (pattern.startsWith("host:")) {
            val host = pattern.removePrefix("host:")
            // A leading "*." also admits subdomains: "host:*.example.com" compiles to
            // (.+\.)?\Qexample.com\E, which matches example.com and a.b.example.com.
            if (host.startsWith("*.")) {
                val quoted = Pattern.quote(host.removePrefix("*."))
                Pattern.compile("(.+\\.)?$quoted")
            } else {
                val quoted = Pattern.quote(host)
                Pattern.compile(quoted)
            }
        } else {
            try {
                // Parse exceptions are caught below, so any text still constructs; takeIf skips
                // build() when the host is empty.
                URLBuilder().takeFrom(pattern).takeIf { it.host.isNotEmpty() }?.build()
            } catch (_: Exception) {
                // patterns that are no valid URLs are ignored
            }
        }
    }
}
