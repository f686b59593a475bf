package de.fenmenia.nga.engagementUI

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf

/**
 * Koin module contributor for the engagement-ui module.
 *
 * This class provides the Koin module with the UI dependencies.
 */
public class EngagementUiKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module =
        Module().apply {
            // viewModelOf resolves every constructor parameter from Koin, so each dependency of
            // these view models must be bound elsewhere.
            viewModelOf(::ShakeYourDealViewModel)
            viewModelOf(::WheelOfFortuneViewModel)
            viewModelOf(::SlotMachineViewModel)
            viewModelOf(::CouponStoreViewModel)
            viewModelOf(::MemoryMatchViewModel)
            viewModelOf(::CatchYourDealViewModel)
        }
}
