/*
 * Decides on each tenant emission whether onboarding is already done, can be skipped for a calling
 * app, or must be shown, and keeps the matching state. Any state other than Onboarding finishes at
 * once through handledOnboardingClick, as a config with auto-forward does. UI events either finish
 * onboarding with a login, register or shop URL, or toggle the tenant selection inside the
 * Onboarding state. Finishing marks onboarding done, adds the configured query to the URL, emits a
 * LaunchIntent effect and tracks completion. featureConfig is the config source read by every
 * step.
 */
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
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.theme.OGAssets
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import de.fenmenia.nga.base.splash.FenmeniaSplashConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The state stays Loading until the first tenant arrives, and effects carry the intent to launch.
 */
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
) : BaseViewModel<OnboardingContract.State, OnboardingContract.Effect>(
    OnboardingContract.State.Loading
) {
    /**
     * Each constant's string is sent as the event name, with no properties, through track.
     */
    enum class OnboardingTrackingEvent(val event: String) {
        OnboardingComplete("Onboarding Complete"),
        LoginClick("Onboarding Login Click"),
        RegisterClick("Onboarding Register Click"),
        ToShopClick("Onboarding To Shop Click"),
        ChangeCountryClick("Onboarding Change Country Click"),
    }

    /**
     * Set from outside. It is launched on auto-forward and on a Done or DoneFromCallerApp state,
     * and ToShopClick prefers it over the configured shop path.
     */
    var deeplink: Uri? = null

    /**
     * Until the source flow emits, value is a default OnboardingFeatureConfig, and onboardingState
     * and the click handlers read whatever value holds at that moment.
     */
    private val featureConfig = onboardingFeatures.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = OnboardingFeatureConfig(),
    )

    init {
        viewModelScope.launch {
            accessibilityAnnouncer.announceForAccessibility(
                l10n.resolve("onboarding.welcome.title.accessibility")
            )
            // Started before the collect below, because collect suspends this coroutine for as
            // long as the tenant flow runs.
            observeFeatureConfig(autoForward = true)

            // The current tenant counts as well, so the state leaves Loading at once and again on
            // every tenant change.
            tenantRepository.tenantFlow.collect { tenant ->
                val state = if (onboardingRepository.isOnboardingDone()) {
                    // The stored flag is read again on every tenant emission, so finished
                    // onboarding wins over both other cases.
                    OnboardingContract.State.Done
                } else if (isCallingApp() && tenantsProvider.userFacingTenants.contains(tenant) &&
                    tenant == systemLocaleTenantMapping.systemLocale2Tenant(SystemLocale.fromSystemBehavior())
                ) {
                    // All three conditions must hold: a calling app, a tenant in the user-facing
                    // list, and the same tenant mapped from the system locale; with a caller but a
                    // different tenant, onboarding is shown.
                    OnboardingContract.State.DoneFromCallerApp
                } else {
                    onboardingState(tenant)
                }
                updateState { state }
                // Nothing is shown when onboarding is done already or not needed for a calling
                // app: the app goes on as after a click on "to shop".
                if (state !is OnboardingContract.State.Onboarding) handledOnboardingClick(deeplink)
            }
        }
    }

    /** The package of the app that started the onboarding for its result, set from outside; null for a start or link. */
    var callingApp: String? = null

    /** Opened by another app; a link alone (as from the launcher or a browser) shows the onboarding first. */
    private fun isCallingApp(): Boolean = callingApp != null

    /**
     * Built from featureConfig.value when the tenant arrives, so later config emissions do not
     * rebuild it. The locale indicator appears only with two or more user-facing tenants.
     */
    private fun onboardingState(tenant: com.ralnenix.ogkit.base.tenant.Tenant): OnboardingContract.State.Onboarding {
        val config = featureConfig.value
        return OnboardingContract.State.Onboarding(
            localeText = tenant.displayName,
            localeIcon = OGAssets.Illustrations.Flags().get(tenant.locale),
            showTenantSelectionOnStartup = config.showTenantSelectionOnStartup,
            showTenantSelection = false,
            showLoginButton = config.showLoginButton,
            showRegisterButton = config.showRegisterButton,
            showLocaleIndicator = tenantsProvider.userFacingTenants.size > 1,
        )
    }

    // Only the initial subscription may complete the onboarding automatically.
    private fun observeFeatureConfig(autoForward: Boolean) {
        observe {
            featureConfig.collect { config ->
                if (autoForward && config.onboardingAutoForward) {
                    handledOnboardingClick(deeplink)
                }
            }
        }
    }

    /**
     * Every way of finishing goes through here. doneOnboarding runs in its own coroutine and is
     * not awaited, so the effect and tracking happen right away.
     */
    private fun handledOnboardingClick(uri: Uri?) {
        viewModelScope.launch {
            onboardingRepository.doneOnboarding()
        }
        val queryParameter = featureConfig.value.appendQueryParameterToDeeplinks
        // With uri query "a=1" and parameter "ref=app" the result is "a=1&ref=app"; with no query
        // it is "ref=app"; a null uri stays null.
        val url = uri?.buildUpon()?.apply {
            // The configured query is appended to any query the uri already has.
            if (queryParameter != null) encodedQuery(listOfNotNull(uri.encodedQuery, queryParameter).joinToString("&"))
        }?.build()
        triggerEffect(OnboardingContract.Effect.LaunchIntent(splashConfig.launchIntentAfterSplash(url)))
        // Tracked here, so for clicks it comes before the caller's own event.
        track(OnboardingTrackingEvent.OnboardingComplete)
    }

    fun onEvent(event: OnboardingContract.Event) {
        when (event) {
            OnboardingContract.Event.LoginClick -> {
                // The login path is made absolute against the current web base URL.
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
                // A pending deeplink takes the place of the configured shop path.
                handledOnboardingClick(
                    deeplink ?: absoluteUri(baseUrl.value.web, featureConfig.value.toShop)
                )
                track(OnboardingTrackingEvent.ToShopClick)
            }

            OnboardingContract.Event.LocaleClick -> {
                // Only the Onboarding state opens the selection; in other states it stays
                // unchanged, though the click is still tracked.
                updateState {
                    if (this is OnboardingContract.State.Onboarding) copy(showTenantSelection = true) else this
                }
                track(OnboardingTrackingEvent.ChangeCountryClick)
            }

            OnboardingContract.Event.CloseTenantSelection -> {
                updateState {
                    if (this is OnboardingContract.State.Onboarding) {
                        // The startup flag is cleared too, so the selection does not open again by
                        // itself once closed.
                        copy(showTenantSelection = false, showTenantSelectionOnStartup = false)
                    } else {
                        this
                    }
                }
                announceOnboardingTitle()
            }

            OnboardingContract.Event.Recreated -> {
                // After recreation only the feature config is observed again, not the current tenant,
                // and it does not complete the onboarding automatically.
                announceOnboardingTitle()

                // With autoForward false, a config with auto-forward does not finish onboarding on
                // this subscription.
                observeFeatureConfig(autoForward = false)
            }
        }
    }

    private fun announceOnboardingTitle() {
        accessibilityAnnouncer.announceForAccessibility(
            l10n.resolve("onboarding.welcome.title.accessibility")
        )
    }

    private fun track(event: OnboardingTrackingEvent) {
        // Every event goes out with an empty property map.
        trackingDealer.trackEvent(GenericTrackingEvent(event.event, emptyMap()))
    }
}
