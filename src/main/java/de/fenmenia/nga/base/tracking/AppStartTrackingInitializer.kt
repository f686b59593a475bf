/*
 * Hooks into androidx App Startup to send one app_start tracking event after the process first
 * reaches the resumed state. create only launches a coroutine on a Koin-provided scope. That
 * coroutine waits for the lifecycle, checks Play Services and passes a GenericTrackingEvent to the
 * TrackingDealer. dependencies has App Startup run the Adjust and Airship initializers first.
 */
package de.fenmenia.nga.base.tracking

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.ralnenix.ogkit.base.koin.getCoroutineScope
import com.ralnenix.ogkit.tracking.adjust.AdjustInitializer
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import de.fenmenia.nga.base.airship.AirshipInitializer
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AppStartTrackingInitializer : Initializer<Unit>, KoinComponent {

    private suspend fun trackAppStart(context: Context, tracker: TrackingDealer) {
        waitUntilResumed()

        // Any exception during the check counts as unavailable, so the event is still sent.
        val playServicesAvailable = try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                context,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            ) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
        // Both event properties are strings, so the flag is sent as true or false.
        tracker.trackEvent(
            GenericTrackingEvent(
                "app_start",
                mapOf(
                    "targetCountryGroup" to "pl",
                    "playServicesAvailable" to playServicesAvailable.toString()
                )
            )
        )
    }

    // Suspends until the app process has reached the resumed state.
    private suspend fun waitUntilResumed() {
        // currentStateFlow starts with the present state, so this returns at once if the process
        // is already resumed.
        ProcessLifecycleOwner.get().lifecycle.currentStateFlow
            .filter { it.isAtLeast(Lifecycle.State.RESUMED) }
            .first()
    }

    override fun create(context: Context) {
        getCoroutineScope().launch {
            // get() resolves the TrackingDealer from Koin inside the coroutine.
            trackAppStart(context, get())
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> =
        mutableListOf(AdjustInitializer::class.java, AirshipInitializer::class.java)
}
