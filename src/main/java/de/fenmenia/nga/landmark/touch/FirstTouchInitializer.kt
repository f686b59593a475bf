package de.fenmenia.nga.landmark.touch

import android.content.Context
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import com.ralnenix.ogkit.base.koin.KoinInitializer
import curtains.Curtains
import curtains.OnRootViewAddedListener
import curtains.TouchEventInterceptor
import curtains.phoneWindow
import curtains.touchEventInterceptors
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Tracks the first touch after each app start: every window gets an interceptor that reports one
 * touch and then removes itself, and [FirstTouchStartObserver] arms it again on each start.
 */
class FirstTouchInitializer : Initializer<Unit>, KoinComponent {

    /**
     * App Startup runs this once per process, after the initializers listed in dependencies.
     */
    override fun create(context: Context) {
        // Resolved once and shared by the start observer and by every window's interceptor.
        val touchRepository = get<TouchRepository>()
        // The observer gets this initializer and the repository, so it can arm the interceptor
        // again on each start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(FirstTouchStartObserver(this, touchRepository))
        // Windows opened later get their interceptor when their root view is added.
        Curtains.onRootViewsChangedListeners += object : OnRootViewAddedListener {
            override fun onRootViewAdded(view: View) {
                addTouchListener(view, touchRepository)
            }
        }
    }

    /**
     * Root views without a phone window (e.g. toasts or popups) are left alone.
     */
    fun addTouchListener(rootView: View, touchRepository: TouchRepository) {
        val window = rootView.phoneWindow ?: return
        // A new TouchInterceptor is built for every motion event, so any state it keeps lasts for
        // that one event only.
        window.touchEventInterceptors += TouchEventInterceptor { motionEvent, dispatch ->
            TouchInterceptor(touchRepository, window).intercept(motionEvent, dispatch)
        }
    }

    /**
     * Koin must be started first, because create resolves the touch repository through get.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        KoinInitializer::class.java,
    )
}
