/*
 * Forwards tracking calls from the TrackingService base class to Firebase Analytics, registered
 * under the service name "firebase". When the enabled state changes, it switches Analytics
 * collection on or off and sets the four Firebase consent types; the feature configuration can
 * deny single types. Screen events become Firebase screen views. Other events keep their names,
 * and their parameter keys and values are rewritten to fit Firebase limits before logging. User
 * properties pass through unchanged.
 */
package com.ralnenix.ogkit.tracking.firebase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.tracking.api.UserProperty
import kotlinx.coroutines.flow.StateFlow
import java.util.regex.Pattern

class FirebaseAnalyticsTrackingService(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val config: StateFlow<FirebaseTrackingFeatureConfiguration>,
    dealer: TrackingDealer
) : TrackingService(dealer, listOf(SERVICE_NAME)) {

    /**
     * The event names screen, purchase_completed and purchase_completed_net choose the branch in
     * performTrackEvent, and name and class are the parameter keys read for screen events.
     */
    companion object {
        private const val SERVICE_NAME = "firebase"
        private const val SCREEN = "screen"
        private const val NAME_PARAM_KEY = "name"
        private const val CLASS_PARAM_KEY = "class"
        private const val PURCHASE_COMPLETED = "purchase_completed"
        private const val PURCHASE_COMPLETED_NET = "purchase_completed_net"

        /**
         * Transforms values to adhere to Firebase requirements
         * - Must not be longer than 100 characters
         * - Must not start with reserved characters (firebase_, google_, ga_)
         */
        private fun makeFirebaseCompatibleValue(value: String) =
            value
                .removePrefix("firebase_")
                .removePrefix("google_")
                .removePrefix("ga_")
                .take(100)
    }

    override fun onIsEnabledChanged(enabled: Boolean) {
        val firebaseAnalytics = firebaseAnalytics
        // Collection is switched to match the enabled state before the consent types are set.
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)

        val consentTypeSettings = mutableMapOf<ConsentType, ConsentStatus>()

        with(firebaseAnalytics) {
            // The configuration is read once per call, and the denied names are lowercased so that
            // the match against the lower-cased consent type names ignores case.
            config.value.deniedConsentTypes
                .map { it.lowercase() }
                .let { deniedConsentTypes ->
                    listOf(
                        OGAKConsentType.ANALYTICS_STORAGE.lowerCasedName,
                        OGAKConsentType.AD_STORAGE.lowerCasedName,
                        OGAKConsentType.AD_USER_DATA.lowerCasedName,
                        OGAKConsentType.AD_PERSONALIZATION.lowerCasedName,
                    ).map { consentType ->
                        when (consentType) {
                            OGAKConsentType.ANALYTICS_STORAGE.lowerCasedName -> ConsentType.ANALYTICS_STORAGE
                            OGAKConsentType.AD_STORAGE.lowerCasedName -> ConsentType.AD_STORAGE
                            OGAKConsentType.AD_USER_DATA.lowerCasedName -> ConsentType.AD_USER_DATA
                            OGAKConsentType.AD_PERSONALIZATION.lowerCasedName -> ConsentType.AD_PERSONALIZATION
                            else -> null
                        }?.let { firebaseConsentType ->
                            val consentTypePrevented = consentType in deniedConsentTypes
                            // Example: with enabled false and nothing denied, analytics storage is
                            // GRANTED and the three ad types are DENIED. With enabled true and ad
                            // storage denied by the configuration, ad storage is DENIED and the
                            // other three are GRANTED.
                            consentTypeSettings[firebaseConsentType] = when {
                                enabled && consentTypePrevented -> ConsentStatus.DENIED                            //User gave Consent, but Property is prevented
                                enabled && !consentTypePrevented -> ConsentStatus.GRANTED                          //User gave Consent
                                !enabled && !consentTypePrevented && consentType == OGAKConsentType.ANALYTICS_STORAGE.lowerCasedName -> ConsentStatus.GRANTED  //User gave no Consent, but analytics storage is granted
                                else -> ConsentStatus.DENIED                      //No User Consent (subsumes all other cases)
                            }
                        }
                    }
                }

            if (consentTypeSettings.isNotEmpty()) setConsent(consentTypeSettings)
        }
    }

    override fun performSetUserProperty(userProperty: UserProperty) {
        // The key and value go to Firebase as given, with no renaming or trimming.
        firebaseAnalytics.setUserProperty(userProperty.key, userProperty.value)
    }

    override fun performTrackEvent(trackingEvent: TrackingEvent) {
        when (trackingEvent.name) {
            // purchase events are rejected
            PURCHASE_COMPLETED, PURCHASE_COMPLETED_NET -> throw ClassCastException()

            SCREEN -> {
                val data = Bundle()
                // Only String values under the name and class keys are copied, each passed through
                // makeFirebaseCompatibleValue, so "firebase_Home" becomes "Home"; values of other
                // types are left out.
                with(trackingEvent.params) {
                    (get(NAME_PARAM_KEY) as? String)?.let {
                        data.putString(
                            FirebaseAnalytics.Param.SCREEN_NAME,
                            makeFirebaseCompatibleValue(it)
                        )

                    }
                    (get(CLASS_PARAM_KEY) as? String)?.let {
                        data.putString(
                            FirebaseAnalytics.Param.SCREEN_CLASS,
                            makeFirebaseCompatibleValue(it)
                        )
                    }
                }

                // The screen view is logged even when neither parameter was present, with an empty
                // bundle.
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, data)
            }

            else -> {
                val data = Bundle()

                // Every parameter is stored as a string through toString(), whatever its type.
                for (entry in trackingEvent.params.entries) {
                    var key: String = entry.key

                    /* Transform keys to adhere to Firebase requirements:
                    * - Must not be longer than 40 characters
                    * - Names must start with a letter
                    * - Names can only contain alphanumeric characters and underscores */
                    if (key.isNotEmpty() && !key[0].isLetter()) {
                        // Example: "1st name!" becomes "Xst name!" here, then "Xst_name_" on the
                        // next line, since each run of other characters turns into one underscore.
                        key = "X${key.substring(1)}"
                    }
                    key = Pattern.compile("[^_a-zA-Z0-9]+").matcher(key).replaceAll("_")

                    // Keys are cut to 40 characters after rewriting. Values lose the firebase_,
                    // google_ and ga_ prefixes in that order and are then cut to 100 characters,
                    // so "firebase_ga_x" becomes "x".
                    data.putString(
                        key.take(40),
                        makeFirebaseCompatibleValue(entry.value.toString())
                    )
                }

                // The event name goes to Firebase unchanged; only the parameter keys and values
                // are rewritten.
                firebaseAnalytics.logEvent(trackingEvent.name, data)
            }
        }
    }

    override fun trySetEnabled(enabled: Boolean): Boolean = config.value.isEnabled
}
