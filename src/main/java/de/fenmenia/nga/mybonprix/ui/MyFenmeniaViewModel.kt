/*
 * Keeps the account tab's state and routes its clicks. On creation it combines nine flows (login
 * state, login data, four feature configs plus the URL config, inbox unread count and account
 * data) into one State that is rebuilt whole on any emission; sections show from enabled flags or
 * from whether their URL is non-empty. Clicks navigate to in-app routes, open a URL read from the
 * latest URL config, or send the installation id as an effect for the screen to copy. onResume,
 * also reached by Refresh, asks the repositories to reload, and their results come back through
 * the combined flows.
 */
package de.fenmenia.nga.mybonprix.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.resilience.getOrNull
import com.ralnenix.ogkit.customer.LoginState
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.api.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.BaseViewModel
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.base.installationData.InstallationDataRepository
import de.fenmenia.nga.customer.CustomerLoginResource
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.engagementUI.EngagementFeatureConfig
import de.fenmenia.nga.engagementUI.GameNavigator
import de.fenmenia.nga.foryou.ForYouRoute
import de.fenmenia.nga.foryou.data.ForYouFeatureConfig
import de.fenmenia.nga.mybonprix.HelpRoute
import de.fenmenia.nga.mybonprix.OssLicensesRoute
import de.fenmenia.nga.mybonprix.SettingsRoute
import de.fenmenia.nga.mybonprix.SocialMediaRoute
import de.fenmenia.nga.mybonprix.data.MyFenmeniaFeatureConfig
import de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The account tab: builds its state from login, configs, inbox and account data, and turns clicks
 * into navigations to the configured pages.
 */
class MyFenmeniaViewModel(
    private val myFenmeniaRepository: MyFenmeniaRepository,
    val customerRepository: FenmeniaCustomerRepository,
    private val installationDataRepository: InstallationDataRepository,
    private val trackingDealer: TrackingDealer,
    private val inboxRepository: InboxRepository,
    private val inboxNavigator: InboxNavigator,
    private val navigator: Navigator,
    private val myFenmeniaUrlsFeatureConfig: Flow<MyFenmeniaUrlsFeatureConfig>,
    private val myFenmeniaFeatureConfig: StateFlow<MyFenmeniaFeatureConfig>,
    private val forYouFeatureConfig: StateFlow<ForYouFeatureConfig>,
    private val inboxFeatureConfig: StateFlow<InboxFeatureConfig>,
    private val engagementFeatureConfig: StateFlow<EngagementFeatureConfig>,
    private val gameNavigator: GameNavigator,
) : BaseViewModel<MyFenmeniaContract.State, MyFenmeniaContract.Effect>(
    MyFenmeniaContract.State(
        loginState = LoginState.Unknown,
        loginData = null,
        showLoginBenefits = false,
        showInbox = false,
        showPrivacyCenter = false,
        showImprint = false,
        showWithdrawal = false,
        myAccountSectionState = MyFenmeniaContract.MyAccountSectionState(
            showOverview = false,
            showPersonalData = false,
            showInvoices = false,
            showCoupons = false,
            showOrderHistory = false,
            showForYou = false,
        ),
        unreadInboxMessages = 0,
        specialGreeting = false,
    ),
) {

    init {
        // The list form of combine waits until all nine flows have emitted once; before that the
        // initial state stays, with loginState Unknown, everything hidden and zero unread
        // messages. The casts throw if an index and the list order disagree.
        observe {
            // Slot order is read by position below; an empty URL turns its entry off.
            combine(
                listOf(
                    customerRepository.loginState,
                    myFenmeniaFeatureConfig,
                    customerRepository.fenmeniaLoginState,
                    myFenmeniaUrlsFeatureConfig,
                    inboxRepository.unreadCount,
                    myFenmeniaRepository.myFenmeniaDataFlow,
                    inboxFeatureConfig,
                    forYouFeatureConfig,
                    engagementFeatureConfig,
                ),
            ) { values ->
                val config = values[1] as MyFenmeniaFeatureConfig
                val urls = values[3] as MyFenmeniaUrlsFeatureConfig
                // Not every flag is URL based: coupons follow the engagement config, the inbox
                // follows the inbox config, and For You needs both its own config enabled and the
                // account config's showForYou, so either one false hides it. loginData is slot 2
                // unwrapped with getOrNull and cast to a nullable resource. The unread count is
                // cast to Number before toInt, so any numeric type in slot 4 works.
                MyFenmeniaContract.State(
                    loginState = values[0] as LoginState,
                    loginData = (values[2] as com.ralnenix.ogkit.base.resilience.Either<*>).getOrNull() as CustomerLoginResource?,
                    showLoginBenefits = config.logInBenefits,
                    showInbox = (values[6] as InboxFeatureConfig).isEnabled,
                    showPrivacyCenter = urls.privacyCenter.isNotEmpty(),
                    showImprint = urls.imprint.isNotEmpty(),
                    showWithdrawal = urls.withdrawal.isNotEmpty(),
                    myAccountSectionState = MyFenmeniaContract.MyAccountSectionState(
                        showOverview = urls.myAccount.isNotEmpty(),
                        showPersonalData = urls.myAccountData.isNotEmpty(),
                        showInvoices = urls.invoices.isNotEmpty(),
                        showCoupons = (values[8] as EngagementFeatureConfig).isEnabled,
                        showOrderHistory = urls.orderHistory.isNotEmpty(),
                        showForYou = (values[7] as ForYouFeatureConfig).isEnabled && config.showForYou,
                    ),
                    unreadInboxMessages = (values[4] as Number).toInt(),
                    specialGreeting = (values[5] as MyFenmeniaData).useSpecialGreeting,
                )
            }.collect { newState -> updateState { newState } }
        }
    }

    /**
     * Called on every resume: the login may have changed in the web pages meanwhile.
     */
    fun onResume() {
        viewModelScope.launch {
            // In one coroutine, the account data refresh starts only after updateLogin has
            // returned.
            customerRepository.updateLogin()
            myFenmeniaRepository.refresh()
        }
    }

    fun onEvent(event: MyFenmeniaContract.Event) {
        when (event) {
            // Refresh does the same work as a resume.
            MyFenmeniaContract.Event.Refresh -> onResume()
            // Each URL is read from the config at click time, not from the state.
            MyFenmeniaContract.Event.OnClickLogin -> openUrl { loginWithTarget }
            MyFenmeniaContract.Event.OnClickOverview -> openUrl { myAccount }
            MyFenmeniaContract.Event.OnClickAccountDetails -> openUrl { myAccountData }
            MyFenmeniaContract.Event.OnClickInvoices -> openUrl { invoices }
            // Coupons go through the game navigator rather than a configured URL.
            MyFenmeniaContract.Event.OnClickCoupons -> navigator.navigate(gameNavigator.openCouponScreen())
            MyFenmeniaContract.Event.OnClickOrderHistory -> openUrl { orderHistory }
            // For You, settings, help, social media and the open source screen are in-app routes,
            // not URLs.
            MyFenmeniaContract.Event.OnClickForYou -> navigator.navigate("", ForYouRoute())
            MyFenmeniaContract.Event.OnClickInbox -> navigator.navigate(inboxNavigator.getOverviewNavigation(null))
            MyFenmeniaContract.Event.OnClickCorporate -> openUrl { corporate }
            MyFenmeniaContract.Event.OnClickCookies -> openUrl { privacyCenter }
            MyFenmeniaContract.Event.OnClickDataPrivacy -> openUrl { privacy }
            MyFenmeniaContract.Event.OnClickSettings -> navigator.navigate("", SettingsRoute)
            MyFenmeniaContract.Event.OnClickLogout -> openUrl { logout }
            MyFenmeniaContract.Event.OnClickGTC -> openUrl { agb }
            MyFenmeniaContract.Event.OnClickHelp -> navigator.navigate("", HelpRoute)
            MyFenmeniaContract.Event.OnClickImprint -> openUrl { imprint }
            MyFenmeniaContract.Event.OnClickSocialMedia -> navigator.navigate("", SocialMediaRoute)
            MyFenmeniaContract.Event.OnClickOpenSource -> navigator.navigate("", OssLicensesRoute)
            MyFenmeniaContract.Event.OnClickWithdrawal -> openUrl { withdrawal }
            // The id is read at click time and handed to the screen, which puts it on the
            // clipboard.
            MyFenmeniaContract.Event.CopyInstallationId -> triggerEffect(
                MyFenmeniaContract.Effect.CopyInstallationID(installationDataRepository.getInstallationId()),
            )
        }
    }

    /**
     * Opens the page the current URL config names, resolved by the url handlers.
     */
    private fun openUrl(url: MyFenmeniaUrlsFeatureConfig.() -> String) {
        viewModelScope.launch {
            // first() takes the config's current value, suspending until it has one; the coroutine
            // keeps the click handler from blocking.
            navigator.navigate(myFenmeniaUrlsFeatureConfig.first().url())
        }
    }
}
