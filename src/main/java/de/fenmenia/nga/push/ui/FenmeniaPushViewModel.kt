/*
 * Drives the push opt-in dialog. It holds the dialog's state, handles user events from the UI and
 * reports most views and clicks both to the tracking dealer and to the trinity repository. The
 * route type passed to the constructor fixes two things: the origin tag added to every event sent
 * through trackEvent, and the page event sent to the trinity repository on creation. State changes
 * come from the push feature config flow and from the opt-in result. Closing the dialog is
 * signalled through a DismissDialog effect, not through state. The legal link and the settings
 * entry leave the dialog through the two navigators.
 */
package de.fenmenia.nga.push.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.data.OptInChangeResult
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.push.data.PushPromotionFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingEvent
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.ui.BaseViewModel
import de.fenmenia.nga.push.FenmeniaPushNavigator
import de.fenmenia.shoppingappkit.base.tracking.trinity.TrinityRepository
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.PageForYouEvent
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.`ClickPushOptInDialogEvent$ActivateNotifications`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.`ClickPushOptInDialogEvent$Close`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.`ClickPushOptInDialogEvent$PrivacyPolicy`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.`PagePushOptInDialogEvent$DialogId$BackInStock`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.`PagePushOptInDialogEvent$DialogId$CheckoutComplete`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.`PagePushOptInDialogEvent$DialogId$Default`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FenmeniaPushViewModel(
    val pushOptInRepository: PushOptInRepository,
    val navigator: Navigator,
    val pushNavigator: FenmeniaPushNavigator,
    val trackingDealer: TrackingDealer,
    val trinityRepository: TrinityRepository,
    type: FenmeniaPushOptInRoute.Type,
    val urlMappingFeatureConfig: Flow<UrlMappingFeatureConfig>,
    pushFeatureConfig: Flow<PushFeatureConfiguration>,
    val pushPromoFeature: Flow<PushPromotionFeatureConfiguration>
) : BaseViewModel<FenmeniaPushContract.State, FenmeniaPushContract.Effect>(
    FenmeniaPushContract.State(false, false, true)
) {

    /**
     * Set once at construction. The when is exhaustive over the three route types without an else,
     * so a new type does not compile until it gets an origin value here.
     */
    val originValue = when (type) {
        FenmeniaPushOptInRoute.Type.Default -> "appStart"
        FenmeniaPushOptInRoute.Type.CheckoutCompleted -> "orderConfirmation"
        FenmeniaPushOptInRoute.Type.BackInStock -> "reavailability"
    }

    init {
        // Until pushFeatureConfig first emits, the state keeps the initial values passed to the
        // base class. The collection is cancelled together with viewModelScope.
        viewModelScope.launch {
            // The collector runs for the whole view model lifetime, so every later config emission
            // overwrites showDeliveryStatus and showGoToSettingsDialog.
            pushFeatureConfig.collect { config ->
                updateState {
                    copy(
                        showDeliveryStatus = config.deliveryStatusItemEnabled,
                        showGoToSettingsDialog = config.showGoToSettingsDialog
                    )
                }
            }
        }
        // Kotlin runs initializers in declaration order, so originValue is already set when this
        // first trackEvent call adds it. This call does not wait for the config collector above.
        trackEvent(ViewEvent("pushNotifications_prePush", emptyMap()))
        val trinityTrigger = when (type) {
            FenmeniaPushOptInRoute.Type.Default -> `PagePushOptInDialogEvent$DialogId$Default`.INSTANCE
            FenmeniaPushOptInRoute.Type.CheckoutCompleted -> `PagePushOptInDialogEvent$DialogId$CheckoutComplete`.INSTANCE
            FenmeniaPushOptInRoute.Type.BackInStock -> `PagePushOptInDialogEvent$DialogId$BackInStock`.INSTANCE
        }
        // Sent once per view model instance, on creation.
        trinityRepository.sendTrinityEvent(PageForYouEvent(trinityTrigger))
    }

    fun onEvent(event: FenmeniaPushContract.Event) {
        when (event) {
            is FenmeniaPushContract.Event.OnLegalClicked -> {
                viewModelScope.launch {
                    // The promotion config's privacy URL wins unless it is empty or whitespace
                    // only; in that case the URL mapping's privacy policy is used. Each first()
                    // suspends until its flow emits, so the navigation and both tracking calls
                    // wait for that too.
                    val url = pushPromoFeature.first().privacyUrl.ifBlank {
                        urlMappingFeatureConfig.first().privacyPolicy
                    }
                    navigator.navigate(url)
                    trackEvent(ClickEvent("pushOptIn_legalLink", emptyMap()))
                    trinityRepository.sendTrinityEvent(`ClickPushOptInDialogEvent$PrivacyPolicy`.INSTANCE)
                }
            }
            is FenmeniaPushContract.Event.OnPushSettingsClicked -> {
                // Opens the settings screen through the push navigator's own navigator, with a
                // null route argument. This tap is not tracked.
                pushNavigator.navigator.navigate(
                    Navigation.JetpackNavigation(url = "app://pushSettings", route = FenmeniaPushSettingsRoute(null))
                )
            }
            is FenmeniaPushContract.Event.OnCloseClicked -> {
                // Tracking happens first, then the opt-out is stored. The dialog is dismissed only
                // after setPushOptInState returns.
                viewModelScope.launch {
                    trackEvent(ClickEvent("pushNotifications_prePush_no", emptyMap()))
                    trinityRepository.sendTrinityEvent(`ClickPushOptInDialogEvent$Close`.INSTANCE)
                    pushOptInRepository.setPushOptInState(false)
                    triggerEffect(FenmeniaPushContract.Effect.DismissDialog)
                }
            }
            is FenmeniaPushContract.Event.ActivateNotificationButtonClick -> {
                viewModelScope.launch {
                    // Both tracking calls go out before the opt-in attempt, so they are sent
                    // whatever the result.
                    trinityRepository.sendTrinityEvent(`ClickPushOptInDialogEvent$ActivateNotifications`.INSTANCE)
                    trackEvent(ClickEvent("pushNotifications_prePush_yes", emptyMap()))
                    // Only a SUCCESS result closes the dialog. A missing system permission keeps it
                    // open and asks for the permission, so the user can be pointed to the system
                    // settings.
                    when (pushOptInRepository.setPushOptInState(true)) {
                        OptInChangeResult.SUCCESS -> triggerEffect(
                            FenmeniaPushContract.Effect.DismissDialog
                        )
                        // This is the only place in this view model that sets
                        // showSystemPermissionRequest. The UI reports the outcome back through
                        // OnPermissionResult.
                        OptInChangeResult.SYSTEM_PERMISSION_MISSING -> {
                            updateState { copy(showSystemPermissionRequest = true) }
                        }
                    }
                }
            }
            is FenmeniaPushContract.Event.OnPermissionResult -> {
                // Nothing is tracked when the system dialog was not shown. When it was shown, the
                // view event is always sent, and a click event follows only when
                // didGrantPermission is exactly true or false.
                if (event.didShowSystemDialog) {
                    trackEvent(ViewEvent("pushNotifications_systemPush", emptyMap()))
                    when (event.didGrantPermission) {
                        true -> trackEvent(ClickEvent("pushNotifications_systemPush_yes", emptyMap()))
                        false -> trackEvent(ClickEvent("pushNotifications_systemPush_no", emptyMap()))
                        else -> Unit
                    }
                }
            }
        }
    }

    // Adds the dialog origin to the parameters of every tracked event.
    fun trackEvent(event: TrackingEvent) {
        // The origin map is added last, and Map plus lets the right side win, so it replaces any
        // origin key already present. Example: on a CheckoutCompleted route,
        // ClickEvent("pushOptIn_legalLink", emptyMap()) goes out with additionalParams
        // {origin=orderConfirmation}.
        val additionalParams = mapOf("origin" to originValue)
        val trackingEvent = when (event) {
            is GenericTrackingEvent -> GenericTrackingEvent(
                name = event.name,
                params = event.params + additionalParams
            )
            is ClickEvent -> ClickEvent(
                target = event.target,
                additionalParams = event.additionalParams + additionalParams
            )
            is ViewEvent -> ViewEvent(
                view = event.view,
                additionalParams = event.additionalParams + additionalParams
            )
            else -> event
        }
        // Events of any other TrackingEvent type reach the dealer unchanged, without the origin
        // parameter.
        trackingDealer.trackEvent(trackingEvent)
    }
}
