package de.fenmenia.nga.landmark.touch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import curtains.Curtains

/** Re-arms [TouchRepository.trackNextTouch] on start and attaches the touch listener to all current root views. */
internal class FirstTouchStartObserver(
    private val initializer: FirstTouchInitializer,
    private val touchRepository: TouchRepository,
) : DefaultLifecycleObserver {
    /**
     * Runs on every start, so tracking is re-armed after each return from background, not just
     * once.
     */
    override fun onStart(owner: LifecycleOwner) {
        touchRepository.trackNextTouch = true
        // The root views are copied first so that views added or removed while listeners are
        // attached do not affect this iteration.
        Curtains.rootViews.toList().forEach { root ->
            initializer.addTouchListener(root, touchRepository)
        }
    }
}
