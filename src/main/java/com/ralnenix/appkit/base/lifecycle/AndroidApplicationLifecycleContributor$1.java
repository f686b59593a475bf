package com.ralnenix.appkit.base.lifecycle;

import androidx.datastore.core.DataStoreInMemoryCache;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Pushes app foreground and background transitions into the shared cached state, so collectors see
 * the latest visibility.
 */
public final class AndroidApplicationLifecycleContributor$1 implements DefaultLifecycleObserver {
    public final DataStoreInMemoryCache cache;

    public AndroidApplicationLifecycleContributor$1(DataStoreInMemoryCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        // Resume, not start, marks the foreground, so the app counts as visible only once an
        // activity is interactive.
        this.cache.cachedValue.updateState(null, LifecycleEvent$AppInForeground.INSTANCE);
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        // Stop marks the background, so a paused but still visible activity does not count as
        // backgrounded.
        this.cache.cachedValue.updateState(null, LifecycleEvent$AppInBackground.INSTANCE);
    }
}
