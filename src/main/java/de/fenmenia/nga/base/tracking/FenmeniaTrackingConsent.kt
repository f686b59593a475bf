/*
 * Derives which tracking services may run from the consent that ConsentRepository holds for the
 * current base URL. It publishes the result as a StateFlow and forwards each new state to
 * TrackingConsent. The init block reruns updateTrackingConsent whenever the consent-management
 * config emits or the base URL changes, and callers may also invoke it directly. Each run cancels
 * the previous consentJob before launching a new collection. The published value stays null until
 * the first state arrives.
 */
package de.fenmenia.nga.base.tracking

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import de.fenmenia.nga.consent.ConsentRepository
import de.fenmenia.nga.consent.HurraConsentManagementFeatureConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class FenmeniaTrackingConsent(
    private val baseUrlFeatureConfiguration: StateFlow<BaseUrlFeatureConfiguration>,
    private val consentManagementConfig: StateFlow<HurraConsentManagementFeatureConfiguration?>,
    private val coroutineScope: CoroutineScope
) : KoinComponent {

    /**
     * Null means no consent state has been derived yet.
     */
    private val _trackingEnabledStateFlow = MutableStateFlow<TrackingState?>(null)
    val trackingEnabledStateFlow: StateFlow<TrackingState?> = _trackingEnabledStateFlow

    private var consentJob: Job? = null

    init {
        // Re-evaluates the tracking consent whenever the consent management config or the base URL changes.
        coroutineScope.launch {
            // Both inputs hold a value, so this runs once at start. The values are discarded and
            // only act as triggers, and changes to the base URL configuration outside baseUrl are
            // filtered out.
            combine(
                consentManagementConfig,
                baseUrlFeatureConfiguration.map { it.baseUrl }.distinctUntilChanged()
            ) { _, _ ->
            }.collectLatest {
                updateTrackingConsent()
            }
        }
    }

    fun updateTrackingConsent() {
        val gdprConsentRepository: ConsentRepository = get()

        consentJob?.cancel()
        consentJob = coroutineScope.launch {
            // The base URL is read once per run, which is why a base URL change must relaunch this
            // job.
            val baseUrl = baseUrlFeatureConfiguration.value.baseUrl
            with(gdprConsentRepository) {
                // For adjust true and firebase false this yields TrackingState(true, false, true);
                // identical repeats are dropped before reaching TrackingConsent.
                getAdjustTrackingStateFlow(baseUrl)
                    .combine(getFirebaseAnalyticsTrackingEnabledFlow(baseUrl)) { adjust, firebase ->
                        TrackingState(
                            adjustEnabled = adjust,
                            firebaseAnalyticsEnabled = firebase,
                            airship = true
                        )
                    }.distinctUntilChanged().collectLatest { trackingState ->
                        _trackingEnabledStateFlow.value = trackingState
                        // the tracking services follow the stored consent: Adjust's for all, Firebase's for its own
                        get<TrackingConsent>().setConsent(
                            trackingState.adjustEnabled,
                            mapOf("firebase" to trackingState.firebaseAnalyticsEnabled),
                        )
                    }
            }
        }
    }

    data class TrackingState(
        val adjustEnabled: Boolean,
        val firebaseAnalyticsEnabled: Boolean,
        val airship: Boolean
    )
}
