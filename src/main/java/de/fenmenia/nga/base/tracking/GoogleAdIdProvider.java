package de.fenmenia.nga.base.tracking;

import android.content.Context;

/**
 * Keeps a Context used to get the Google advertising id.
 */
public final class GoogleAdIdProvider {
    public final Context context;

    public GoogleAdIdProvider(Context context) {
        this.context = context;
    }
}
