/*
 * Declares each catalog contributor as a factory bound to ElementCatalogContributorImpl, so the
 * single MutableElementCatalog can collect them all with getAll. Three contributors get their
 * register functions passed as references; the error UI contributor takes none.
 */
package com.ralnenix.ogkit.ui.catalog

import com.ralnenix.ogkit.ui.catalog.elements.ButtonElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.ListItemCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.appbar.registerTopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.registerButtons
import com.ralnenix.ogkit.ui.catalog.elements.registerListItem
import com.ralnenix.ogkit.ui.resilience.ErrorUICatalogContributor
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The element catalog: one shared catalog, filled by every ElementCatalogContributorImpl in Koin
 * (each contributor class once).
 */
val uiCatalogKoinModule = module {
    // bind adds the secondary type so getAll finds this factory; without it the factory is
    // reachable only by its own class.
    factory { ButtonElementCatalogContributor(::registerButtons) } bind ElementCatalogContributorImpl::class
    factory { TopAppBarCatalogContributor(::registerTopAppBar) } bind ElementCatalogContributorImpl::class
    factory { ListItemCatalogContributor(::registerListItem) } bind ElementCatalogContributorImpl::class
    factory { ErrorUICatalogContributor() } bind ElementCatalogContributorImpl::class
    // distinctBy on the class keeps the first instance of each contributor class. A class declared
    // twice, such as here and in another module, therefore registers once.
    single { MutableElementCatalog(getAll<ElementCatalogContributorImpl>().filterNotNull().distinctBy { it::class }) }
}
