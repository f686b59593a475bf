package de.fenmenia.nga.base.tracking;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Keeps a Context used to get the Google advertising id.
 */
public final class GoogleAdIdProvider {
    public final Context context;

    public GoogleAdIdProvider(Context context) {
        this.context = context;
    }

    /**
     * The Google advertising id, or null when it can't be read. Blocks while Play services answer,
     * so it must not be called on the main thread.
     */
    public final String getAdId() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            return null;
        }
    }
}
