package de.fenmenia.nga.base.tracking

import android.content.Context
import android.webkit.CookieManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow

/**
 * The attribution listener of the app's [com.adjust.sdk.AdjustConfig] (the source form of branch 12 of the merged
 * listener the configuration names): with each attribution, Adjust's id and the Google advertising id are read, and
 * both go with the attribution to the tracking services ("adjustInitialization") and Adjust's id into the web cookie.
 */
class AdjustAttributionChangedListener(
    private val context: Context,
    private val dealer: TrackingDealer,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
) : OnAttributionChangedListener {

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        // The getAdid callback writes the adid into this holder. The Google ad id callback below
        // reads whatever has been stored by the time it runs, which may still be null.
        val adidRef = Ref.ObjectRef<String?>()
        Adjust.getAdid(`AdjustConfigKt$$ExternalSyntheticLambda2`(adidRef))
        Adjust.getGoogleAdId(context) { gaid ->
            // a missing gaid is reported on its own; the initialization event still goes out with an empty one
            if (gaid == null) dealer.trackEvent(GenericTrackingEvent("no_tracking_id_found", emptyMap()))
            val initializationData = mapOf(
                "trackerToken" to attribution.trackerToken,
                "trackerName" to attribution.trackerName,
                "network" to attribution.network,
                "campaign" to attribution.campaign,
                "adgroup" to attribution.adgroup,
                "creative" to attribution.creative,
                "clickLabel" to attribution.clickLabel,
                "adid" to adidRef.element,
                "gaid" to gaid,
            )
            // Null values become empty strings, so every key is always sent. A missing adid or
            // gaid arrives as "".
            dealer.trackEvent(GenericTrackingEvent("adjustInitialization", initializationData.mapValues { it.value ?: "" }))
            // The web base URL is read when the callback runs, not when the listener is created.
            CookieManager.getInstance().setCookie(baseUrl.value.web, "adid=" + adidRef.element)
        }
    }
}
