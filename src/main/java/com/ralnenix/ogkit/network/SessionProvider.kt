/*
 * Declares one suspending call that activates a session from an incoming deeplink and its
 * authorization URI.
 */
package com.ralnenix.ogkit.network

import android.net.Uri

interface SessionProvider {
    suspend fun activateSession(deeplink: Uri, authorizationUri: Uri)
}
