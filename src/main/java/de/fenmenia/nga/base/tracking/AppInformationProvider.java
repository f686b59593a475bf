package de.fenmenia.nga.base.tracking;

import android.content.Context;

/**
 * Keeps a Context from which app details are read.
 */
public final class AppInformationProvider {
    public final Context context;

    public AppInformationProvider(Context context) {
        this.context = context;
    }
}
