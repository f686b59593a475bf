/*
 * Holds the Android Context that file operations use, fixed at construction.
 */
package com.ralnenix.appkit.base.file;

import android.content.Context;

public final class AndroidFileSystem {
    public final Context context;

    public AndroidFileSystem(Context context) {
        this.context = context;
    }
}
