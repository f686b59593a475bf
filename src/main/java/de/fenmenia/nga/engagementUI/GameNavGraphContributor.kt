/*
 * Registers one Compose destination per game route on the navigation graph, so navigating to a
 * GameRoute subtype shows its screen. Each route is matched by its type through the type-safe
 * composable overload. The screens get no arguments from the back stack entry here, so the route's
 * own fields, if any, are not passed on.
 */
package de.fenmenia.nga.engagementUI

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ralnenix.ogkit.navigation.NavGraphContributor
import de.fenmenia.nga.engagementUI.ui.catchyourdeal.CatchYourDealScreen
import de.fenmenia.nga.engagementUI.ui.couponStore.CouponScreen
import de.fenmenia.nga.engagementUI.ui.memorymatch.MemoryMatchScreen
import de.fenmenia.nga.engagementUI.ui.shakeYourDeal.ShakeYourDealScreen
import de.fenmenia.nga.engagementUI.ui.slotmachine.SlotMachineScreen
import de.fenmenia.nga.engagementUI.ui.wheelOfFortune.WheelOfFortuneScreen

public class GameNavGraphContributor : NavGraphContributor {
    override fun createNavGraphEntries(builder: NavGraphBuilder) {
        builder.composable<GameRoute.ShakeYourDealRoute> {
            ShakeYourDealScreen()
        }
        builder.composable<GameRoute.WheelOfFortune> {
            WheelOfFortuneScreen()
        }
        builder.composable<GameRoute.SlotMachine> {
            SlotMachineScreen()
        }
        // CouponStore is one of the game routes but opens the coupon screen.
        builder.composable<GameRoute.CouponStore> {
            CouponScreen()
        }
        builder.composable<GameRoute.MemoryMatch> {
            MemoryMatchScreen()
        }
        builder.composable<GameRoute.CatchYourDeal> {
            CatchYourDealScreen()
        }
    }
}
