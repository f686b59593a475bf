package com.ralnenix.ogkit.splash

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.dsl.module

/**
 * Contributes an empty module and declares no dependencies.
 */
class SplashKoinModuleContributor : KoinModuleContributor {

    override fun module() = module {
    }
}
