package de.fenmenia.nga.base.tracking;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Keeps a Context from which app details are read.
 */
public final class AppInformationProvider {
    public final Context context;

    public AppInformationProvider(Context context) {
        this.context = context;
    }

    /**
     * The version name of the installed app, or an empty text when it can't be read.
     */
    public final String getAppVersion() {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The language of the device's current locale as a language tag, e.g. "de-DE".
     */
    public final String fetchDeviceLanguage() {
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }
}
