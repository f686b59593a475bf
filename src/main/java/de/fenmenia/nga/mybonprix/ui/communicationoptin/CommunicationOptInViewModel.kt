/*
 * Drives a screen that offers a push or newsletter opt-in teaser and reacts to the user's clicks
 * on it. At construction the view model starts a data refresh. It then combines account data, push
 * opt-in state, login state, tenant and two feature configurations into a newly built State on
 * every emission. Events passed to onEvent patch that State through copy, switch push opt-in on,
 * subscribe to the newsletter with a timed animation sequence, or navigate to push settings or the
 * privacy URL. Those local patches last only until the combined flows emit again.
 */
package de.fenmenia.nga.mybonprix.ui.communicationoptin

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import de.fenmenia.nga.push.ui.FenmeniaPushSettingsRoute
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.data.OptInChangeResult.SUCCESS
import com.ralnenix.ogkit.push.data.OptInChangeResult.SYSTEM_PERMISSION_MISSING
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.ui.BaseViewModel
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaRepository
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.Event
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.Event.OnClickDataPrivacy
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.Event.OnClickLater
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.CommunicationOptInState
import com.ralnenix.ogkit.customer.LoginState
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.data.PushOptInState
import de.fenmenia.nga.mybonprix.data.MyFenmeniaOptInsFeatureConfig
import de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaData
import com.ralnenix.ogkit.base.resilience.getOrNull
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.Event.OnClickNewsletterOptIn
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.Event.OnClickNotificationSettings
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.Event.OnClickPushOptIn
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.Event.OnDismissSystemNotificationDialog
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.Event.Refresh
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.NewsletterAnimationState
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.State
import de.fenmenia.nga.push.FenmeniaPushNavigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The opt-ins and push configurations arrive as untyped flows, and their element types are fixed
 * only by the casts inside the combine in init.
 */
class CommunicationOptInViewModel(
    private val customerRepository: FenmeniaCustomerRepository,
    private val myFenmeniaRepository: MyFenmeniaRepository,
    private val pushNavigator: FenmeniaPushNavigator,
    private val pushRepository: PushOptInRepository,
    tenantRepository: TenantRepositoryImpl,
    private val navigator: Navigator,
    myFenmeniaUrlsFeatureConfig: Flow<MyFenmeniaUrlsFeatureConfig>,
    private val myFenmeniaOptInsFeatureConfig: Flow<*>,
    pushFeatureConfig: Flow<*>,
) : BaseViewModel<State, Event>(CommunicationOptInContract.State()) {
    /**
     * Started eagerly so that onEvent can read value synchronously. Until the source flow emits,
     * value is a default-constructed config.
     */
    private val myFenmeniaUrlsFeatureConfigStateFlow = myFenmeniaUrlsFeatureConfig.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        MyFenmeniaUrlsFeatureConfig(),
    )

    init {
        // Refresh runs in its own coroutine so the combine below is collected without waiting for
        // it. Results reach the screen through myFenmeniaDataFlow.
        viewModelScope.launch {
            myFenmeniaRepository.refresh()
        }

        // combine emits nothing until each of the six flows has emitted once, and after that it
        // rebuilds the state whenever any of them changes. The tenant flow acts only as a trigger,
        // because its value is never read.
        combine(
            listOf(
                myFenmeniaRepository.myFenmeniaDataFlow,
                pushRepository.pushOptInFlow,
                customerRepository.loginState,
                tenantRepository.tenantFlow,
                myFenmeniaOptInsFeatureConfig,
                pushFeatureConfig,
            )
        ) {
            // The indexes follow the order of the list above, because combining a list loses the
            // element types. Reordering that list without updating these casts makes them throw
            // ClassCastException.
            val myFenmeniaData = it[0] as MyFenmeniaData
            val optIns = it[4] as MyFenmeniaOptInsFeatureConfig
            val loginState = it[2] as LoginState
            // The push teaser while push is not opted in; else the newsletter teaser for a logged-in customer the
            // account data asks for it; else none.
            val ask = when {
                // Push takes priority over newsletter: with push not opted in and push enabled,
                // the push teaser shows even when the newsletter would also qualify.
                !(it[1] as PushOptInState).combinedOptInState && optIns.enablePush -> CommunicationOptInState.AskForPushOptIn
                optIns.enableNewsletter && loginState is LoginState.LoggedIn && myFenmeniaData.askForNewsletterPermission ->
                    CommunicationOptInState.AskForNewsletterOptIn(NewsletterAnimationState.START)
                else -> CommunicationOptInState.AskForNone
            }

            updateState {
                // A fresh State is built on every emission, so a teaser hidden or animated meanwhile is asked anew.
                CommunicationOptInContract.State(
                    enabled = optIns.isEnabled,
                    enablePush = optIns.enablePush,
                    enableNewsletter = optIns.enableNewsletter,
                    loginState = loginState,
                    deliveryStatusItemEnabled = (it[5] as PushFeatureConfiguration).deliveryStatusItemEnabled,
                    communicationOptInState = ask,
                    showSystemPushPermissionDialog = showSystemPushPermissionDialog,
                )
            }
        }
            .launchIn(viewModelScope)
    }

    fun onEvent(event: Event) {
        // Read once per event. If the config flow has not emitted yet, the privacy link comes from
        // the default config.
        val myFenmeniaUrlsFeatureConfig = myFenmeniaUrlsFeatureConfigStateFlow.value
        when (event) {
            is OnClickPushOptIn -> {
                viewModelScope.launch {
                    // Only SUCCESS and SYSTEM_PERMISSION_MISSING change the state, and any other
                    // result leaves the teaser and dialog as they are.
                    when (pushRepository.setPushOptInState(true)) {
                        SYSTEM_PERMISSION_MISSING -> {
                            // Shows the system permission dialog, which stays up until
                            // OnDismissSystemNotificationDialog clears the flag.
                            updateState { copy(showSystemPushPermissionDialog = true) }
                        }

                        SUCCESS -> {
                            updateState { copy(communicationOptInState = CommunicationOptInState.AskForNone) }
                        }

                        else -> {}
                    }
                }
            }

            is OnClickNewsletterOptIn -> {
                viewModelScope.launch {
                    // Takes the current login state once. When getOrNull yields nothing or carries
                    // no email, no subscribe call is made, while the animation below still moves
                    // through SENDING_REQUEST, SENT_REQUEST and CHECK_EMAIL_PROMPT.
                    val email = customerRepository.fenmeniaLoginState.first().getOrNull()?.email
                    updateState {
                        copy(communicationOptInState = CommunicationOptInState.AskForNewsletterOptIn(NewsletterAnimationState.SENDING_REQUEST))
                    }
                    email?.let {
                        myFenmeniaRepository.subscribeToNewsletter(it)
                    }
                    updateState {
                        copy(communicationOptInState = CommunicationOptInState.AskForNewsletterOptIn(NewsletterAnimationState.SENT_REQUEST))
                    }
                    // SENT_REQUEST stays on screen for 2000 ms before the check-email prompt
                    // replaces it.
                    delay(2000)
                    updateState {
                        copy(communicationOptInState = CommunicationOptInState.AskForNewsletterOptIn(NewsletterAnimationState.CHECK_EMAIL_PROMPT))
                    }


                }
            }

            is OnClickNotificationSettings -> {
                // Goes through the push navigator's own navigator rather than the injected one,
                // passing null to the settings route.
                pushNavigator.navigator.navigate(Navigation.JetpackNavigation(url = "app://pushSettings", route = FenmeniaPushSettingsRoute(null)))
            }

            is OnDismissSystemNotificationDialog -> {
                updateState { copy(showSystemPushPermissionDialog = false) }
            }

            is OnClickDataPrivacy -> {
                // Uses the config snapshot taken at the top of onEvent.
                navigator.navigate(myFenmeniaUrlsFeatureConfig.privacy)

            }

            is OnClickLater -> {
                // Hides the teaser only in the current State and stores no choice, so the next
                // combined emission decides again whether to ask.
                updateState { copy(communicationOptInState = CommunicationOptInState.AskForNone) }
            }

            Refresh -> {
                // Runs detached like the refresh in init, and new data reaches the screen through
                // the combine rather than through this call.
                viewModelScope.launch {  myFenmeniaRepository.refresh()}
            }
        }
    }

}
