package de.fenmenia.nga.base.network;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.urbanairship.util.ImageUtils;

import kotlin.text.StringsKt___StringsKt;

/**
 * Builds the user agent string from app version, device and the system WebView agent.
 */
public final class FenmeniaUserAgentProvider {
    public final Context context;

    public FenmeniaUserAgentProvider(Context context) {
        this.context = context;
    }

    /**
     * If versionName is null, the text "null" is written into the string.
     */
    public final String getUserAgent() {
        Context context = this.context;
        String versionName = ImageUtils.getPackageInfo(context).versionName;
        String appVersion;
        // Version names prefixed with "d-" or "m-" are reported without the prefix
        if (versionName != null && StringsKt___StringsKt.startsWith(versionName, "d-", false)) {
            String versionName2 = ImageUtils.getPackageInfo(context).versionName;
            appVersion = versionName2 != null ? StringsKt___StringsKt.drop(2, versionName2) : null;
        } else {
            String versionName3 = ImageUtils.getPackageInfo(context).versionName;
            if (versionName3 != null && StringsKt___StringsKt.startsWith(versionName3, "m-", false)) {
                String versionName4 = ImageUtils.getPackageInfo(context).versionName;
                appVersion = versionName4 != null ? StringsKt___StringsKt.drop(2, versionName4) : null;
            } else {
                appVersion = ImageUtils.getPackageInfo(context).versionName;
            }
        }
        // The version code in brackets sits next to the version name. The default WebView user
        // agent is appended last.
        return "fenmenia mobile App " + appVersion + " -pl (" + ImageUtils.getVersionCode(context) + "); Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT + "; " + Build.MANUFACTURER + " " + Build.MODEL + "; " + WebSettings.getDefaultUserAgent(context);
    }
}
