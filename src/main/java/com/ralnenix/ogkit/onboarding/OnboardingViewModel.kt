package com.ralnenix.ogkit.onboarding

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.SystemLocale
import com.ralnenix.ogkit.base.tenant.SystemLocaleTenantMapping
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.base.tenant.UserFacingTenantsProvider
import com.ralnenix.ogkit.base.util.absoluteUri
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import de.fenmenia.nga.base.splash.FenmeniaSplashConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingViewModel(
    private val tenantRepository: TenantRepositoryImpl,
    private val tenantsProvider: UserFacingTenantsProvider,
    private val onboardingRepository: OnboardingRepository,
    private val splashConfig: FenmeniaSplashConfig,
    private val trackingDealer: TrackingDealer,
    private val systemLocaleTenantMapping: SystemLocaleTenantMapping,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val onboardingFeatures: Flow<OnboardingFeatureConfig>,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n
) : BaseViewModel<OnboardingContract.Event, OnboardingContract.State, Nothing?, OnboardingContract.Effect>(
    OnboardingContract.State.Loading
) {
    /**
     * The strings are the event names passed to trackingDealer.
     */
    enum class OnboardingTrackingEvent(val event: String) {
        OnboardingComplete("Onboarding Complete"),
        LoginClick("Onboarding Login Click"),
        RegisterClick("Onboarding Register Click"),
        ToShopClick("Onboarding To Shop Click"),
        ChangeCountryClick("Onboarding Change Country Click"),
    }

    /**
     * Set from outside; used for auto-forwarding and as the ToShop target when present.
     */
    var deeplink: Uri? = null

    /**
     * Eagerly shared so featureConfig.value is usable synchronously in click handlers; until the
     * first emission it holds the default config.
     */
    private val featureConfig = onboardingFeatures.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = OnboardingFeatureConfig(),
    )

    init {
        viewModelScope.launch {
            accessibilityAnnouncer.announceForAccessibility(
                l10n.onboarding.getString("onboarding.welcome.title.accessibility")
            )
            // This subscription starts before the tenant collection below, because collect
            // suspends this coroutine for as long as the scope lives.
            observeFeatureConfig(autoForward = true)

            // drop(1) skips the tenant flow's current value, so the state leaves Loading only once
            // a tenant is emitted after this subscription starts.
            tenantRepository.tenantFlow.drop(1).collect { tenant ->
                _state.value = if (onboardingRepository.isOnboardingDone()) {
                    OnboardingContract.State.Done
                } else if (isCallingApp() && tenantsProvider.tenants().contains(tenant) &&
                    tenant == systemLocaleTenantMapping.systemLocale2Tenant(SystemLocale.fromSystemBehavior())
                ) {
                    OnboardingContract.State.DoneFromCallerApp
                } else {
                    OnboardingContract.State.Onboarding()
                }
            }
        }
    }

    // Only the initial subscription may complete the onboarding automatically.
    private fun observeFeatureConfig(autoForward: Boolean) {
        observe(featureConfig) { config ->
            if (autoForward && config.onboardingAutoForward) {
                handledOnboardingClick(deeplink)
            }
        }
    }

    /**
     * Marks the onboarding done in the background and launches the follow-up intent at once,
     * without waiting for the write to finish.
     */
    private fun handledOnboardingClick(uri: Uri?) {
        viewModelScope.launch {
            onboardingRepository.doneOnboarding()
        }
        val queryParameter = featureConfig.value.appendQueryParameterToDeeplinks
        // A null uri stays null, so the intent is built without a target url.
        val url = uri?.buildUpon()?.apply {
            // encodedQuery replaces any query the uri already has with the configured one, rather
            // than appending to it.
            if (queryParameter != null) encodedQuery(queryParameter)
        }?.build()
        triggerEffect(OnboardingContract.Effect.LaunchIntent(splashConfig.launchIntentAfterSplash(url)))
        track(OnboardingTrackingEvent.OnboardingComplete)
    }

    override fun onEvent(event: OnboardingContract.Event) {
        when (event) {
            OnboardingContract.Event.LoginClick -> {
                handledOnboardingClick(
                    absoluteUri(baseUrl.value.web, featureConfig.value.login)
                )
                track(OnboardingTrackingEvent.LoginClick)
            }

            OnboardingContract.Event.RegisterClick -> {
                handledOnboardingClick(
                    absoluteUri(baseUrl.value.web, featureConfig.value.registration)
                )
                track(OnboardingTrackingEvent.RegisterClick)
            }

            OnboardingContract.Event.ToShopClick -> {
                handledOnboardingClick(
                    deeplink ?: absoluteUri(baseUrl.value.web, featureConfig.value.toShop)
                )
                track(OnboardingTrackingEvent.ToShopClick)
            }

            OnboardingContract.Event.LocaleClick -> {
                _state.update {
                    // Selection visibility only exists in the Onboarding state; other states are
                    // left unchanged.
                    if (it is OnboardingContract.State.Onboarding) it.copy(showSelection = true) else it
                }
                track(OnboardingTrackingEvent.ChangeCountryClick)
            }

            OnboardingContract.Event.CloseTenantSelection -> {
                _state.update {
                    if (it is OnboardingContract.State.Onboarding) it.copy(showSelection = false) else it
                }
                // Re-announces the title so accessibility users are reoriented after the selection
                // closes.
                announceOnboardingTitle()
            }

            OnboardingContract.Event.Recreated -> {
                // After recreation only the feature config is observed again, not the current tenant,
                // and it does not complete the onboarding automatically.
                announceOnboardingTitle()

                observeFeatureConfig(autoForward = false)
            }
        }
    }

    private fun announceOnboardingTitle() {
        accessibilityAnnouncer.announceForAccessibility(
            l10n.onboarding.getString("onboarding.welcome.title.accessibility")
        )
    }

    private fun track(event: OnboardingTrackingEvent) {
        trackingDealer.trackEvent(event.event)
    }
}
