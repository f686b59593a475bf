package com.ralnenix.ogkit.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.network.SessionRepository
import de.fenmenia.nga.base.splash.FenmeniaSplashConfig
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class SplashViewModel(
    val config: FenmeniaSplashConfig,
    val sessionRepository: SessionRepository,
    val activityListener: ActivityListener,
    val splashDeepLinkProvider: SplashDeepLinkProvider,
    val performance: Performance
) : ViewModel() {

    /**
     * Replay of 1 hands the latest action to a collector that subscribes late; with DROP_OLDEST a
     * new emit never suspends and replaces any action not yet taken.
     */
    internal val _action = MutableSharedFlow<SplashAction>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val action: SharedFlow<SplashAction> = _action

    /**
     * Asks every contributor how the app should continue and publishes the outcome: the veto with the highest
     * priority starts its own activity; without a veto the launch intent goes on to the activity the splash config
     * names, unless it carries no usable deep link and an app screen is already open, in which case the splash just
     * finishes.
     */
    fun startSplash(launchIntent: Intent, referrer: Uri?) {
        viewModelScope.launch {
            val veto = collectSplashContributorResults(launchIntent, referrer)
                .filterIsInstance<SplashContributor.Result.VetoRegularAppStart>()
                .maxByOrNull { it.priority }
            val action = when {
                veto != null -> SplashAction.StartActivity(veto.target.futureIntent)
                launchIntent.data == null && activityListener.currentActivity?.get() != null -> SplashAction.JustFinish
                else -> SplashAction.ForwardLaunchIntent(config.launchIntentAfterSplash(null).cls, referrer)
            }
            _action.emit(action)
        }
    }

    /**
     * Carries out the published action on the splash [activity], then closes it.
     */
    suspend fun performSplashActions(activity: Activity) {
        when (val action = action.first()) {
            // the activity that takes the start's place (the onboarding) gets the launch's deep link to open after it
            is SplashAction.StartActivity -> activity.startActivity(action.futureIntent.toIntent(activity).apply {
                data = data ?: splashDeepLinkProvider.getDeepLinkFromOpenIntent(activity.intent)
            })
            is SplashAction.ForwardLaunchIntent -> activity.startActivity(
                Intent(activity, action.activityClass).apply {
                    data = splashDeepLinkProvider.getDeepLinkFromOpenIntent(activity.intent)
                    action.referrer?.let { putExtra("referrer", it.toString()) }
                }
            )
            SplashAction.JustFinish -> Unit
        }
        activity.finish()
    }

    /**
     * Runs every configured contributor concurrently and waits for all; failed or timed-out
     * contributors drop out of the list, so an empty config gives an empty list.
     */
    private suspend fun collectSplashContributorResults(launchIntent: Intent?, referrer: Uri?): List<SplashContributor.Result> {
        val timeout = 5.seconds // TODO make it a parameter?
        return config.contributors
            .filterIsInstance<SplashContributor>()
            .map {
                val contributorName = it::class.simpleName
                viewModelScope.async {
                    performance.newTrace("$contributorName.getResult", true).run {
                        var result: SplashContributor.Result? = null
                        try {
                            // A zero or negative timeout means no limit, so the contributor runs
                            // until it finishes.
                            result = if (timeout > Duration.ZERO) {
                                withTimeout(timeout.inWholeMilliseconds) {
                                    it.getResult(timeout)
                                }
                            } else {
                                it.getResult(timeout)
                            }
                        } catch (e: TimeoutCancellationException) {
                            Timber.e("SplashContributor ${it::class.simpleName} timed out after $timeout")
                        } catch (e: Exception) {
                            Timber.e(e, "SplashContributor ${it::class.simpleName} threw exception")
                        }
                        // Tags the trace with the result's class name, or "null" when the
                        // contributor failed or returned nothing.
                        putAttribute(result?.let { re -> re::class.simpleName } ?: "null")
                        stop()

                        result
                    }
                }
            }
            .awaitAll().filterNotNull()
    }
}
