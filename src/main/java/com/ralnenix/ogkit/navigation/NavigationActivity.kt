package com.ralnenix.ogkit.navigation

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.base.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity that forwards incoming app links to its [NavigationViewModel] and hands the
 * resulting navigations to [handleNavigation].
 */
abstract class NavigationActivity : BaseActivity() {
    internal val viewModel: NavigationViewModel by viewModel()

    val l10n: OGL10n by inject()

    private var navigationJob: Job? = null

    /**
     * Forwards the deeplink the activity was started with to the view model and clears the
     * intent's data afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the data prevents the same link from being forwarded again when onCreate runs
        // with this intent after recreation.
        intent.data?.let { uri ->
            viewModel.onAppLinkFound(uri, intent.extras?.getString("referrer"))
            // Clear intent data after processing.
            intent.data = null
        }

        // Links delivered by later intents are forwarded, but their data is not cleared.
        addOnNewIntentListener { newIntent ->
            newIntent.data?.let { uri ->
                viewModel.onAppLinkFound(uri, newIntent.extras?.getString("referrer"))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        navigationJob = lifecycleScope.launch {
            // A coroutine is launched on every onStart and is cancelled in onStop, so
            // collection only runs while the activity is started.
            // Each event is performed once; a replayed event that was already handled is skipped.
            viewModel.navigationEvents.collect { event ->
                event.getContentOrNullIfEventHasBeenHandled()?.let { handleNavigation(it) }
            }
        }
    }

    override fun onStop() {
        navigationJob?.cancel()
        navigationJob = null
        super.onStop()
    }

    /**
     * Performs the given [Navigation].
     */
    abstract fun handleNavigation(navigation: Navigation)
}
