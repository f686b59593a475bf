/*
 * Exposes the push dialog definitions to Koin by wrapping the pushDialogs declaration as a module.
 */
package com.ralnenix.ogkit.push

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.push.ui.pushDialogs
import org.koin.core.module.Module
import org.koin.dsl.module

class PushKoinModuleContributor : KoinModuleContributor {
    /**
     * Each call builds a new Module from pushDialogs.
     */
    override fun module(): Module = module(moduleDeclaration = pushDialogs)

    companion object
}
