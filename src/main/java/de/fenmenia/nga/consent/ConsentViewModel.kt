package de.fenmenia.nga.consent

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import de.fenmenia.nga.base.tracking.FenmeniaTrackingConsent
import kotlinx.coroutines.launch

/**
 * Drives the native consent banner: it is shown while the feature is enabled and the shop asks for
 * it, and an answer is sent to the shop before the tracking consent is read again.
 */
class ConsentViewModel(
    private val consentRepository: ConsentRepository,
    val consentNavigator: ConsentNavigator,
    private val trackingConsent: FenmeniaTrackingConsent,
) : BaseViewModel<ConsentContract.State, Nothing>(ConsentContract.State.NoBanner) {

    /**
     * The navigator's config must be a ConsentBannerFeatureConfiguration, or this cast throws. It
     * is read again on every use, so a config change is picked up.
     */
    private val bannerConfig: ConsentBannerFeatureConfiguration
        get() = consentNavigator.urlConfig.value as ConsentBannerFeatureConfiguration

    fun onEvent(event: ConsentContract.Event) {
        when (event) {
            ConsentContract.Event.FetchState -> viewModelScope.launch { fetchState() }
            ConsentContract.Event.OnAcceptClicked -> viewModelScope.launch {
                // The answer goes to the repository before onConsentAnswered runs. That way the
                // tracking consent is read only after the shop has the answer.
                consentRepository.acceptConsent()
                onConsentAnswered()
            }
            ConsentContract.Event.OnDeclineClicked -> viewModelScope.launch {
                consentRepository.rejectConsent()
                onConsentAnswered()
            }
            ConsentContract.Event.OnDataPrivacyClicked,
            ConsentContract.Event.OnSettingsClicked -> viewModelScope.launch {
                consentNavigator.navigator.navigate(bannerConfig.privacyCenterUrl)
            }
            is ConsentContract.Event.OnLinkClicked -> consentNavigator.navigator.navigate(event.url)
        }
    }

    /**
     * Without banner texts there is nothing to show, so the banner stays hidden.
     */
    private suspend fun fetchState() {
        // A null consent state counts as no banner. The texts are fetched only when both checks
        // pass.
        val bannerText = if (bannerConfig.isEnabled && consentRepository.getConsentState()?.showConsentBanner == true) {
            consentRepository.getConsentBannerTexts()
        } else {
            null
        }
        updateState { bannerText?.let { ConsentContract.State.Banner(it) } ?: ConsentContract.State.NoBanner }
    }

    /**
     * The banner is hidden the same way after accepting or declining.
     */
    private fun onConsentAnswered() {
        updateState { ConsentContract.State.NoBanner }
        trackingConsent.updateTrackingConsent()
    }
}
