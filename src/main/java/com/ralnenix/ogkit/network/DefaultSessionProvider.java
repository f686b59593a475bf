/*
 * Session provider whose suspend-style activateSession returns Unit at once, ignoring both URIs
 * and the continuation.
 */
package com.ralnenix.ogkit.network;

import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DefaultSessionProvider implements SessionProvider {
    @Override
    public final Object activateSession(Uri url, Uri uri, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
