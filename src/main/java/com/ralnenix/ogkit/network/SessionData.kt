/*
 * Value pair of an optional URI and an optional referrer URI.
 */
package com.ralnenix.ogkit.network

import android.net.Uri

internal data class SessionData(
    val uri: Uri?,
    val referrer: Uri?,
)
