package com.ralnenix.ogkit.web

import kotlinx.serialization.Serializable

/**
 * Where the web screen offers sharing of the current page; the app bar ("toolbar") is the default.
 */
@Serializable
enum class SharingType {
    TOOLBAR,
}
