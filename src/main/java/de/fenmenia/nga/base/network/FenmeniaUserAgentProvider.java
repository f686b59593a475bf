/*
 * Builds the User-Agent text for network requests from the app's package info, the Android build
 * fields and the WebView default user agent. Package info is queried again on each read, and a
 * missing own package surfaces as an IllegalStateException.
 */
package de.fenmenia.nga.base.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.core.content.pm.PackageInfoCompat;

import kotlin.text.StringsKt;

public final class FenmeniaUserAgentProvider {
    public final Context context;

    public FenmeniaUserAgentProvider(Context context) {
        this.context = context;
    }

    public final String getUserAgent() {
        Context context = this.context;
        String versionName = getPackageInfo(context).versionName;
        String appVersion;
        // Version names prefixed with "d-" or "m-" are reported without the prefix
        if (versionName != null && StringsKt.startsWith(versionName, "d-", false)) {
            String versionName2 = getPackageInfo(context).versionName;
            appVersion = versionName2 != null ? StringsKt.drop(versionName2, 2) : null;
        } else {
            String versionName3 = getPackageInfo(context).versionName;
            if (versionName3 != null && StringsKt.startsWith(versionName3, "m-", false)) {
                String versionName4 = getPackageInfo(context).versionName;
                appVersion = versionName4 != null ? StringsKt.drop(versionName4, 2) : null;
            } else {
                appVersion = getPackageInfo(context).versionName;
            }
        }
        // With version name "1.2.3" and version code 45 this starts "fenmenia mobile App 1.2.3 -pl
        // (45); Android ", then the release, API level, manufacturer, model and the WebView
        // default user agent.
        return "fenmenia mobile App " + appVersion + " -pl (" + getVersionCode(context) + "); Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT + "; " + Build.MANUFACTURER + " " + Build.MODEL + "; " + WebSettings.getDefaultUserAgent(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped in an unchecked exception, so it propagates out of getUserAgent without a
            // checked throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static long getVersionCode(Context context) {
        return PackageInfoCompat.getLongVersionCode(getPackageInfo(context));
    }
}
