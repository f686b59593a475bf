package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This [KoinModuleContributor] makes the [TrackingDealer] available for injection.
 */
public class TrackingKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        // A single instance, so every injection point within one Koin container shares the same
        // TrackingDealer.
        single { TrackingDealer(getCoroutineScope(), get(), getConfigStateFlow()) }
    }

    private companion object

}
