package com.ralnenix.ogkit.search.ui

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

class SearchUiKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        // viewModelOf resolves SearchViewModel's constructor parameters from Koin, so each must
        // have a registered definition.
        viewModelOf(::SearchViewModel)
    }
}
