package de.fenmenia.nga.ui

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

@Deprecated(message = "Not needed")
class UiKoinModuleContributor : KoinModuleContributor {
    /**
     * Contributes no bindings of its own.
     */
    override fun module(): Module {
        return module {  }
    }

    /**
     * Only pulls in the shared UI module contributor.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> {
        return listOf(
            com.ralnenix.ogkit.ui.UiKoinModuleContributor::class.java,
        )
    }
}
