package com.ralnenix.ogkit.tenantselection

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

class TenantSelectionKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        // The three get() calls are resolved from Koin, so every constructor dependency must be
        // declared in this module or a module listed as a dependency.
        viewModel { TenantSelectionViewModel(get(), get(), get()) }
    }

    /**
     * Declares that BaseKoinModuleContributor's module must also be loaded.
     */
    @Suppress("RemoveExplicitTypeArguments")
    override fun dependencies() = listOf<Class<out KoinModuleContributor>>(BaseKoinModuleContributor::class.java)
}
