package de.fenmenia.nga.brame

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import de.fenmenia.nga.brame.ui.BrameViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Registers only the Brame view model and declares no other contributors as dependencies, so this
 * module can load on its own.
 */
class BrameKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Any> {
        return emptyList()
    }

    override fun module(): Module {
        return module {
            viewModelOf(::BrameViewModel)
        }
    }
}
