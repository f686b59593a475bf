/*
 * Registers one shared AirshipProvider in the Koin module this contributor returns.
 */
package com.ralnenix.ogkit.airship

import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * [KoinModuleContributor] implementation for Airship related classes.
 */
class AirshipKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {

        // Koin builds this provider once, when first requested, with the scope getCoroutineScope
        // gives for Dispatchers.Default.
        single<AirshipProvider> { DefaultAirshipProvider(getCoroutineScope(Dispatchers.Default)) }
    }
}
