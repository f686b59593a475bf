package com.ralnenix.ogkit.inbox.ui

import android.net.Uri

class InboxUrls {
    /** URL of the inbox overview. */
    val overviewUrl = "app://inbox"

    /** URL of a message; the message id follows as path segment or "id" query parameter. */
    val messageUrl = "app://inbox/message"

    companion object {
        fun isMessageUrl(url: String): Boolean {
            val pattern = "app://inbox/message"
            val patternUri = Uri.parse(pattern)
            val urlUri = Uri.parse(url)

            if (patternUri.scheme != urlUri.scheme || patternUri.host != urlUri.host) {
                return false
            }

            val patternSegments = patternUri.pathSegments
            val urlSegments = urlUri.pathSegments

            // A URL with fewer segments than the pattern cannot match; extra segments, such as an
            // id, are allowed.
            if (patternSegments.size > urlSegments.size) {
                return false
            }

            return patternSegments.zip(urlSegments).all { (a, b) -> a == b }
        }
    }
}
