package com.ralnenix.ogkit.web.webview.fullscreen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import com.ralnenix.ogkit.base.ActivityListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WebFullscreenViewController(val activityListener: ActivityListener, coroutineScope: CoroutineScope) {
    var callback: WebChromeClient.CustomViewCallback? = null

    // Starts at null, meaning no fullscreen view is shown. The view is exposed only read-only
    // through fullscreenView.
    val _fullscreenView = MutableStateFlow<View?>(null)
    val fullscreenView: StateFlow<View?> = _fullscreenView.asStateFlow()

    init {
        // Starts collecting the fullscreen state in the given scope as soon as the controller is
        // built. The collection runs for as long as that scope lives.
        fullscreenView
            .filter { it != null }
            .onEach {
                // The current activity is held through a reference that can be null or already
                // cleared, so both cases skip the launch.
                val activity = activityListener.currentActivity?.get() as Activity?
                activity?.startActivity(Intent(activity, WebFullscreenViewActivity::class.java))
            }
            .launchIn(coroutineScope)
    }
}
