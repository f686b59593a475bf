/*
 * Defines the closed set of serializable navigation destinations for the engagement games and the
 * coupon store, each a singleton object usable as a Jetpack Navigation route.
 */
package de.fenmenia.nga.engagementUI

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

@Serializable
sealed interface GameRoute : Navigation.JetpackNavigation.Route {
    @Serializable
    data object WheelOfFortune : GameRoute

    @Serializable
    data object SlotMachine : GameRoute

    @Serializable
    data object CatchYourDeal : GameRoute

    @Serializable
    data object MemoryMatch : GameRoute

    @Serializable
    data object ShakeYourDealRoute : GameRoute

    @Serializable
    data object CouponStore : GameRoute
}
