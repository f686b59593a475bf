package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This [KoinModuleContributor] makes the [TrackingHub] available for injection.
 */
public class TrackingKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        // A single instance, so every injection point within one Koin container shares the same
        // TrackingHub.
        single { TrackingHub() }
    }

    private companion object

}
