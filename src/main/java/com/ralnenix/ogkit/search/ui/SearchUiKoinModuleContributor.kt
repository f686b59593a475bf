package com.ralnenix.ogkit.search.ui

import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.search.api.SearchFeatureConfiguration
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

class SearchUiKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        // Every constructor parameter of SearchViewModel must have a registered definition; the
        // feature configuration comes from the configuration repository.
        viewModel { SearchViewModel(get(), get(), getConfigFlow<SearchFeatureConfiguration>()) }
        factory { SearchUiNavGraphContributor() } bind NavGraphContributor::class
        // The shop's suggestions-and-history page opens the search dialog (SearchNavigatorImpl, the fuller of the
        // feature's two navigators, as the compiled form of this module registers it).
        factory {
            SearchNavigatorImpl(getConfigStateFlow<SearchFeatureConfiguration>(), getConfigStateFlow<BaseUrlFeatureConfiguration>())
        } binds arrayOf(com.ralnenix.ogkit.search.api.SearchNavigator::class, UrlHandler::class)
    }
}
