/*
 * Supplies Koin definitions for tenant selection: a view model with three injected dependencies,
 * and a catalog contributor that maps TenantSelectionDialogSpec to TenantSelectionDialog.
 */
package com.ralnenix.ogkit.tenantselection

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

class TenantSelectionKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        viewModel { TenantSelectionViewModel(get(), get(), get()) }
        // The factory scope creates a new contributor on each lookup, and the bind also exposes it
        // as ElementCatalogContributorImpl.
        factory {
            TenantSelectionElementCatalogContributor { catalog: MutableElementCatalog ->
                catalog.register<TenantSelectionDialogSpec> { spec -> TenantSelectionDialog(spec) }
            }
        } bind ElementCatalogContributorImpl::class
    }

    /**
     * Lists BaseKoinModuleContributor as this module's dependency.
     */
    @Suppress("RemoveExplicitTypeArguments")
    override fun dependencies() = listOf<Class<out KoinModuleContributor>>(BaseKoinModuleContributor::class.java)
}
