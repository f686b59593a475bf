package de.fenmenia.nga

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.navigation.removeQueryParams
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.flow.StateFlow

/**
 * Tracks the deep link [FenmeniaActivity] was started with; the navigation to it is done by
 * the NavigationViewModel.
 */
class FenmeniaActivityViewModel(
    private val trackingDealer: TrackingDealer,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
) : ViewModel() {

    /**
     * A missing deep link records no event; only tracking happens here.
     */
    suspend fun handleDeepLink(target: Uri?) {
        if (target == null) return
        // A link to the shop's own web host counts as internal, any other host or scheme as external.
        val isShopLink = target.host != null && target.host.equals(Uri.parse(baseUrl.value.web).host, ignoreCase = true)
        // Tracked as deeplink_start, with the uri passed through removeQueryParams; shop_link is
        // the Boolean as text, "true" or "false".
        trackingDealer.trackEvent(
            GenericTrackingEvent(
                "deeplink_start",
                mapOf(
                    "uri" to target.removeQueryParams().toString(),
                    "shop_link" to isShopLink.toString(),
                )
            )
        )
    }
}
