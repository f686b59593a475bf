package com.ralnenix.ogkit.network

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Contributes the network feature's Koin module; the module currently registers no definitions.
 */
class NetworkKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
    }
}
