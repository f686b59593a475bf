package de.fenmenia.nga.base.splash;

import android.content.Intent;
import android.net.Uri;

import com.ralnenix.ogkit.base.util.FutureIntent;

import de.fenmenia.nga.FenmeniaActivity;

import java.util.ArrayList;

/**
 * Holds the splash contributors in the order of the given list.
 */
public final class FenmeniaSplashConfig {
    public final ArrayList contributors;

    public FenmeniaSplashConfig(ArrayList contributors) {
        this.contributors = contributors;
    }

    /**
     * Where the app continues once the splash is done: the main screen, opening [url] when there is one.
     */
    public final FutureIntent launchIntentAfterSplash(Uri url) {
        return new FutureIntent(FenmeniaActivity.class,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME,
                null, url);
    }
}
