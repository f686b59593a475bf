package de.fenmenia.nga.mybonprix.ui.communicationoptin

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.navigation.Navigator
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
     * Eagerly with a default value so onEvent can read .value right away, before the config flow
     * has emitted anything.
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

        // The list form of combine passes an array whose indices follow this list's order. It
        // emits only after every flow has emitted at least once. Reordering the list breaks the
        // casts below.
        combine(
            listOf(
                myFenmeniaRepository.myFenmeniaDataFlow,
                pushRepository.getPushOptInFlow(),
                customerRepository.loginState,
                tenantRepository.tenantFlow,
                myFenmeniaOptInsFeatureConfig,
                pushFeatureConfig,
            )
        ) {
            // Index 0 is myFenmeniaDataFlow. The nullable cast lets a missing value through instead
            // of throwing.
            val myFenmeniaData = it[0] as MyFenmeniaRepository.MyFenmeniaData?

            updateState {
                // A fresh State is built on every emission, so any field not passed here, such as
                // newsletterAnimationState or requestSystemNotificationPermission, goes back to
                // its default.
                CommunicationOptInContract.State(
                    myFenmeniaData = myFenmeniaData,
                    isPushOptedIn = it[1] as Boolean,
                    pbsOptedIn = it[1] as Boolean,
                )
            }
        }
            .launchIn(viewModelScope)
    }

    fun onEvent(event: Event) {
        // Read once per event; DataPrivacy then uses this value, or the default if the config has
        // not emitted yet.
        val myFenmeniaUrlsFeatureConfig = myFenmeniaUrlsFeatureConfigStateFlow.value
        when (event) {
            is OnClickPushOptIn -> {
                viewModelScope.launch {
                    // Any other result leaves the state unchanged.
                    when (pushRepository.setPushOptInState(true)) {
                        SYSTEM_PERMISSION_MISSING -> {
                            // Stays true until OnDismissSystemNotificationDialog clears it, so the
                            // UI can show the permission dialog.
                            updateState { copy(requestSystemNotificationPermission = true) }
                        }

                        SUCCESS -> {
                            updateState { copy(isPushOptedIn = true) }
                        }

                        else -> {}
                    }
                }
            }

            is OnClickNewsletterOptIn -> {
                viewModelScope.launch {
                    // first() takes only the current login state. With no email the subscription
                    // is skipped, but the animation still runs through all three steps.
                    val email = customerRepository.fenmeniaLoginState.first().getOrNull()?.email
                    updateState {
                        copy(
                            newsletterAnimationState = NewsletterAnimationState.SENDING_REQUEST,
                        )
                    }
                    email?.let {
                        myFenmeniaRepository.subscribeToNewsletter(it)
                    }
                    updateState {
                        copy(
                            newsletterAnimationState = NewsletterAnimationState.SENT_REQUEST,
                        )
                    }
                    // Keeps SENT_REQUEST visible for 2000 ms before switching to the email prompt.
                    delay(2000)
                    updateState {
                        copy(
                            newsletterAnimationState = NewsletterAnimationState.CHECK_EMAIL_PROMPT,
                        )
                    }


                }
            }

            is OnClickNotificationSettings -> {
                pushNavigator.navigateToPushSetting()
            }

            is OnDismissSystemNotificationDialog -> {
                updateState { copy(requestSystemNotificationPermission = false) }
            }

            is OnClickDataPrivacy -> {
                navigator.navigate(myFenmeniaUrlsFeatureConfig.privacy)

            }

            Refresh -> {
                // Each Refresh starts a new coroutine, so repeated events can run several
                // refreshes at once.
                viewModelScope.launch {  myFenmeniaRepository.refresh()}
            }
        }
    }

}
