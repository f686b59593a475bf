/*
 * Forwards app tracking to Adjust: consent changes toggle third-party sharing, a homepage view
 * becomes an Adjust event carrying the user id, and JSON events passed in as strings are mapped by
 * pageType onto AdjustEventType and handed to FenmeniaAdjustTracker. Both event paths need a uid
 * from getUid for the configured web URL and drop the event when it is null.
 */
package de.fenmenia.nga.base.tracking

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.AdjustThirdPartySharing
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.tracking.api.ViewEvent
import de.fenmenia.shoppingappkit.adjust.AdjustEvent
import de.fenmenia.shoppingappkit.adjust.AdjustEventType
import de.fenmenia.shoppingappkit.adjust.FenmeniaAdjustTracker
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

class AdjustTrackingService(
    val tenantRepository: TenantRepositoryImpl,
    trackingDealer: TrackingDealer,
    val baseUrl: StateFlow<BaseUrlFeatureConfiguration>
) : TrackingService(trackingDealer) {

    companion object {
        /**
         * Created on first use and shared by every instance; the granular options send 1 for
         * consent and 0 for refusal under the same partner key.
         */
        private val optIn by lazy {
            AdjustThirdPartySharing(true).apply {
                addGranularOption("fenmenia", "collect_device_ids", "1")
                addGranularOption("fenmenia", "use_email", "1")
            }
        }
        private val optOut by lazy {
            AdjustThirdPartySharing(false).apply {
                addGranularOption("fenmenia", "collect_device_ids", "0")
                addGranularOption("fenmenia", "use_email", "0")
            }
        }
    }

    /**
     * The default Adjust instance is fetched once when the service is built and reused for every
     * sharing update.
     */
    val adjust: AdjustInstance = Adjust.getDefaultInstance()

    override fun onIsEnabledChanged(isEnabled: Boolean) {
        Timber.d("Adjust track third party sharing: $isEnabled")
        // The flag picks one of the two cached sharing objects, so no new object is built per
        // change.
        val sharing = if (isEnabled) optIn else optOut
        adjust.trackThirdPartySharing(sharing)
    }

    override fun performTrackEvent(trackingEvent: TrackingEvent) {
        when (trackingEvent) {
            is ViewEvent -> {
                // Only the view name homepage leads to an event; every other ViewEvent and every
                // other event type is ignored.
                if (trackingEvent.view == "homepage") {
                    val uid = getUid(baseUrl.value.web)
                    if (uid != null) {
                        val event = AdjustEvent("mrl307")
                        // The same uid fills both the uid and customerID partner parameters.
                        event.addPartnerParameter("uid", uid)
                        event.addPartnerParameter("customerID", uid)
                        event.addPartnerParameter("bp_partner_id", "de.fenmenia")
                        // The event is logged through FenmeniaAdjustTracker before it is passed to
                        // Adjust.trackEvent.
                        FenmeniaAdjustTracker.log(event, AdjustEventType.ViewHome)
                        Adjust.trackEvent(event)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Tracks an event with Adjust.
     * Converts the incoming event tracking to AdjustEventType,
     * extracts product data from receiving json and forwards it to the FenmeniaAdjustTracker.
     * Also checks if adjust tracking is enabled in privacy settings.
     * @param eventTrackingJson The event to track as json.
     */
    fun trackAdjustEvent(eventTrackingJson: String) {
        if (!isEnabled) return

        // Without a uid the event is dropped with no log entry, unlike the unknown-type case
        // below.
        val uid = getUid(baseUrl.value.web)
            ?: return

        // The locale becomes a BCP 47 tag such as de-DE and is passed on as the countryCode.
        val locale = tenantRepository.tenant.locale.toLanguageTag()
        // Malformed JSON makes parseToJsonElement throw, and a top-level value that is not an
        // object makes jsonObject throw; neither is caught here.
        val jsonObject = FenmeniaAdjustTracker.json
            .parseToJsonElement(eventTrackingJson).jsonObject
        // A missing pageType gives null and so no event type, while a pageType that is not a JSON
        // primitive makes jsonPrimitive throw.
        val eventType = when (jsonObject["pageType"]?.jsonPrimitive?.content) {
            "add_to_cart" -> AdjustEventType.AddToCart
            "remove_from_cart" -> AdjustEventType.RemoveFromCart
            "cart_page" -> AdjustEventType.ViewCart
            "purchase_complete" -> AdjustEventType.PurchaseCompleteAndroid
            "product" -> AdjustEventType.FbContentView
            "listing" -> AdjustEventType.ViewListing
            "add_to_wishlist" -> AdjustEventType.AddToWishlist
            "remove_from_wishlist" -> AdjustEventType.RemoveFromWishlist
            "confirmation" -> {
                // Confirmation pages depend on nc: 1 maps to NewCustomerTransaction, 0 to
                // TrackTransaction, and any other or missing value drops the event.
                when (jsonObject["nc"]?.jsonPrimitive?.content) {
                    "1" -> AdjustEventType.NewCustomerTransaction
                    "0" -> AdjustEventType.TrackTransaction
                    else -> null
                }
            }

            else -> null
        }

        if (eventType == null) {
            Timber.d("No eventType for event found. Event data: $eventTrackingJson")
            return
        }

        // Example: {"pageType":"confirmation","nc":"1"} is tracked first as NewCustomerTransaction
        // and then, below, as TrackTransaction with the same data, giving two calls.
        FenmeniaAdjustTracker.trackEvent(
            eventType = eventType,
            data = jsonObject,
            countryCode = locale,
            strongDeviceId = uid,
        )
        if(eventType == AdjustEventType.NewCustomerTransaction){
            // After tracking the NewCustomerTransaction we additionally track
            // the default transaction.
            FenmeniaAdjustTracker.trackEvent(
                eventType = AdjustEventType.TrackTransaction,
                data = jsonObject,
                countryCode = locale,
                strongDeviceId = uid,
            )}
    }
}
