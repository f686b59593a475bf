/*
 * Routes push opt-in requests to one of three opt-in screens, chosen from a screen id string.
 * openPushOptIn resolves the id through PushOptInScreenId. It then launches a coroutine in the
 * injected scope that reads the current opt-in state once and navigates only if the user is not
 * yet opted in. The call returns before that check runs, so callers cannot tell whether a screen
 * opened.
 */
package de.fenmenia.nga.push

import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.data.PushOptInRepository
import de.fenmenia.nga.push.ui.FenmeniaPushOptInRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FenmeniaPushNavigator(
    val navigator: Navigator,
    private val coroutineScope: CoroutineScope,
    private val pushOptInRepository: PushOptInRepository,
) {
    /**
     * Takes only the first emission of the opt-in flow, so the answer reflects the state at the
     * moment of the check; true means combinedOptInState is false.
     */
    private suspend fun pushOptInDialogAllowedToShow(): Boolean =
        !pushOptInRepository.pushOptInFlow.first().combinedOptInState

    fun openPushOptIn(optInScreenId: String?) {
        when (PushOptInScreenId(optInScreenId)) {
            PushOptInScreenId.DEFAULT -> {
                coroutineScope.launch {
                    if (pushOptInDialogAllowedToShow()) {
                        // The three branches differ only in the url and the route type handed to
                        // the navigator.
                        navigator.navigate(
                            url = "app://pushOptIn/default",
                            route = FenmeniaPushOptInRoute(type = FenmeniaPushOptInRoute.Type.Default),
                        )
                    }
                }
            }

            PushOptInScreenId.CHECKOUT_COMPLETE -> {
                coroutineScope.launch {
                    if (pushOptInDialogAllowedToShow()) {
                        navigator.navigate(
                            url = "app://pushOptIn/checkoutCompleted",
                            route = FenmeniaPushOptInRoute(type = FenmeniaPushOptInRoute.Type.CheckoutCompleted),
                        )
                    }
                }
            }

            PushOptInScreenId.BACK_IN_STOCK -> {
                coroutineScope.launch {
                    if (pushOptInDialogAllowedToShow()) {
                        navigator.navigate(
                            url = "app://pushOptIn/backInStock",
                            route = FenmeniaPushOptInRoute(type = FenmeniaPushOptInRoute.Type.BackInStock),
                        )
                    }
                }
            }
        }
    }
}
