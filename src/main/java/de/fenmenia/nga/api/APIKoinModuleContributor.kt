package de.fenmenia.nga.api

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import de.fenmenia.nga.brame.ui.BrameViewModelExternalSyntheticLambda0
import org.koin.core.module.Module

/**
 * Each call builds a fresh Module, so definitions are never shared between returned modules.
 */
class APIKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module {
        val module = Module()
        // The module's definitions are registered by a shared declaration lambda
        BrameViewModelExternalSyntheticLambda0(4).invoke(module)
        return module
    }
}
