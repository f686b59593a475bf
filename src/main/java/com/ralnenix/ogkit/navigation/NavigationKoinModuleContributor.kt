package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module

/**
 * Supplies this package's Koin bindings through the shared contributor interface.
 */
public class NavigationKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = navigationModule()
}
