/*
 * Turns lifecycle callbacks into a shared state flow: resume publishes AppInForeground and stop
 * publishes AppInBackground, so collectors see only the latest of these two states.
 */
package com.ralnenix.appkit.base.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AndroidApplicationLifecycleContributor$1 implements DefaultLifecycleObserver {
    /**
     * The caller owns this flow; the observer only writes to it.
     */
    public final MutableStateFlow<LifecycleEvent> cache;

    public AndroidApplicationLifecycleContributor$1(MutableStateFlow<LifecycleEvent> cache) {
        this.cache = cache;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        this.cache.setValue(LifecycleEvent$AppInForeground.INSTANCE);
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        // Using onStop rather than onPause means a pause that resumes without stopping leaves the
        // state at foreground.
        this.cache.setValue(LifecycleEvent$AppInBackground.INSTANCE);
    }
}
