package com.ralnenix.ogkit.navigation

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

internal class NavigationViewModel(
    val navigator: Navigator,
    private val sessionRepository: SessionRepository,
    private val tenantsProvider: AssetsFilesTenantsProvider,
    private val tenantRepository: TenantRepositoryImpl,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val trackingDealer: TrackingDealer,
    private val activityListener: ActivityListener,
    private val deeplinkListener: DeeplinkListener,
) : ViewModel() {

    /**
     * Navigations requested through [navigator]; subscribe to this to perform them.
     */
    val navigationEvents: Flow<Event<Navigation>> = (navigator as NavigatorImpl)
        ._navigationEvents
        .distinctUntilChanged()

    fun onAppLinkFound(
        uri: Uri,
        referrer: String?,
    ) {
        Timber.d("Open App-Link: $uri")
        // Tracking comes before the blank check, so even links that lead nowhere are tracked.
        // Query parameters are stripped, and a null referrer is sent as "null".
        trackingDealer.trackEvent(
            GenericTrackingEvent(
                "open_app_link",
                mapOf(
                    "uri" to uri.removeQueryParams().toString(),
                    "referrer" to referrer.toString(),
                    "reset" to false.toString()
                )
            )
        )
        val uriString = uri.toString()
        val withoutScheme = uriString.substringAfter("://", uriString)
        if (withoutScheme.isBlank()) {
            // Nothing after the scheme, so there is nothing to navigate to.
            return
        }
        // The listener only hears about links that will be navigated, and hears before navigation
        // starts.
        deeplinkListener.link(uri)
        appLinkUri = uri

        // This goes through the navigate extension, so the link is matched against the UrlHandlers
        // and emits nothing if none matches.
        navigator.navigate(url = uri.toString(), referrer = referrer)
    }

    private var appLinkUri: Uri? = null

    /**
     * Changes to the tenant a link of its host asked for: the tenant is stored, the current activity is created
     * anew once the tenant is active (its locale, as the settings' country change does), and [TenantChangeCollector]
     * opens the link when the tenant's base URL is emitted.
     */
    fun onTenantChange(navigation: TenantChangeNavigation) {
        val data = TenantChangeData(
            targetTenantId = navigation.targetTenantId,
            targetTenantDisplayName = tenantsProvider.tenants.firstOrNull { it.identifier == navigation.targetTenantId }?.displayName,
            currentTenantDisplayName = tenantRepository.tenant.displayName,
            targetUri = navigation.uri,
            referrerUri = navigation.referrerUri,
        )
        openOnNextBaseUrl(baseUrl, data)
        tenantRepository.setTenantId(data.targetTenantId)
        viewModelScope.launch {
            tenantRepository.tenantFlow.first { it.identifier == data.targetTenantId }
            activityListener.currentActivity?.get()?.recreate()
        }
    }
}
