package com.ralnenix.ogkit.network;

import android.net.Uri;

import kotlin.coroutines.Continuation;

/**
 * Suspends until a session is active for the given deeplink and authorization URI.
 */
public interface SessionProvider {
    Object activateSession(Uri deeplink, Uri authorizationUri, Continuation continuation);
}
