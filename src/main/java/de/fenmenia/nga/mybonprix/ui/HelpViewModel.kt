/*
 * Builds the help screen's state from the call center and URL config flows and turns its events
 * into page navigations or a dialer intent. Every emission of either config replaces the whole
 * state at once. Dialing reads the number from that state, while mail and feedback read the URL
 * config's current value when clicked; the dialer intent goes to the screen as an effect, pages go
 * through the navigator.
 */
package de.fenmenia.nga.mybonprix.ui

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.BaseViewModel
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.mybonprix.data.CallCenterFeatureConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Help page: service entries and contact options from the configs; clicks open pages or the
 * dialer.
 */
class HelpViewModel(
    private val callCenterFeatureConfig: Flow<CallCenterFeatureConfig>,
    private val myFenmeniaUrlsFeatureConfig: Flow<MyFenmeniaUrlsFeatureConfig>,
    private val trackingDealer: TrackingDealer,
    private val navigator: Navigator,
) : BaseViewModel<HelpContract.State, HelpContract.Effect>(
    HelpContract.State(CallcenterData(), emptyList(), false),
) {

    /**
     * The call center row; a null [displayText] hides it.
     */
    data class CallcenterData(
        val displayText: String? = null,
        val tel: String? = null,
        val openingHours: String? = null,
        val feesInformation: String? = null,
    )

    init {
        /**
         * combine emits only after both configs have emitted once; until then the initial state
         * shows no call center row, no entries and no feedback.
         */
        observe {
            combine(callCenterFeatureConfig, myFenmeniaUrlsFeatureConfig) { callCenter, urls ->
                HelpContract.State(
                    // A disabled call center shows no row.
                    callCenter = if (callCenter.isEnabled) {
                        CallcenterData(
                            callCenter.displayText,
                            callCenter.tel,
                            callCenter.openingHours,
                            callCenter.feesInformation,
                        )
                    } else {
                        // A disabled config gives all-null data, so the number is null too and a
                        // call click does nothing.
                        CallcenterData()
                    },
                    serviceEntries = urls.serviceEntries,
                    showAppFeedback = urls.appFeedback != null,
                )
            }.collect { newState -> updateState { newState } }
        }
    }

    fun onEvent(event: HelpContract.Event) {
        when (event) {
            HelpContract.Event.CallCallcenter -> {
                // The number comes from the state, not the config, so it is whatever the last
                // combined emission held.
                val tel = state.value.callCenter.tel
                if (tel != null) {
                    // DIAL only opens the dialer with the number filled in.
                    triggerEffect(HelpContract.Effect.StartActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", tel, ""))))
                }
            }
            // first() suspends until the config has a value, hence the coroutine; a click only
            // sees the config current at that moment.
            HelpContract.Event.OnClickMail -> viewModelScope.launch {
                navigator.navigate(myFenmeniaUrlsFeatureConfig.first().mailUs)
            }
            HelpContract.Event.OnOpenFeedback -> viewModelScope.launch {
                // A null feedback target does nothing, the same case in which showAppFeedback is
                // false.
                myFenmeniaUrlsFeatureConfig.first().appFeedback?.let { navigator.navigate(it) }
            }
            is HelpContract.Event.OpenServiceEntry -> navigator.navigate(event.serviceEntry.url)
        }
    }
}
