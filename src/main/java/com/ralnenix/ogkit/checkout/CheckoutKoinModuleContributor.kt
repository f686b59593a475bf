package com.ralnenix.ogkit.checkout

import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedCoordinator
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * The checkout: its URL handler and graph entry (the CheckoutActivity), the navigator that sorts the checkout's
 * URLs, and the coordinator of the registered [CheckoutCompletedHandler]s. The view models of the checkout activity
 * and its web page are the app's (FenmeniaCheckoutActivityViewModel, FenmeniaCheckoutFragmentViewModel).
 *
 * The module as first written built an activity-scoped router set (routers, event and JS-callback entry points,
 * a QR scanner, upselling and a camera requestor over a Moshi mapper) whose classes are nowhere in the tree and that
 * no activity or page asks for; it registers what the checkout's own classes are built on instead.
 */
class CheckoutKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module {
        return org.koin.dsl.module {
            // one navigator for the activity and its pages, so the pages' events reach the activity's view model
            single { CheckoutNavigator(get(), getConfigStateFlow(), getConfigStateFlow()) }
            factory { CheckoutCompletedCoordinator(ArrayList(getAll<CheckoutCompletedHandler>())) }
            single { CheckoutUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
            single { CheckoutNavGraphContributor() } bind NavGraphContributor::class
        }
    }
}
