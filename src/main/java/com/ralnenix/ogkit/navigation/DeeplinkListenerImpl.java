/*
 * No-op DeeplinkListener: link ignores every Uri, including null.
 */
package com.ralnenix.ogkit.navigation;

import android.net.Uri;

public final class DeeplinkListenerImpl implements DeeplinkListener {
    @Override
    public final void link(Uri deeplink) {
    }
}
