/*
 * Callback contract for receiving a deeplink as an Android Uri.
 */
package com.ralnenix.ogkit.navigation;

import android.net.Uri;

public interface DeeplinkListener {
    void link(Uri deeplink);
}
