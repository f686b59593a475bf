package de.fenmenia.nga.search

import androidx.annotation.Keep
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module as koinModule

/**
 * Contributes DI bindings for the search module.
 */
@Keep
public class SearchKoinModuleContributor : KoinModuleContributor {

    /**
     * Data sources and the repository are singletons, so every screen shares one DataStore-backed
     * history; the view model is resolved per owner.
     */
    override fun module(): Module = koinModule {
        singleOf(::SearchLocalDataSource)
        singleOf(::SearchRetrofitDataSource)
        singleOf(::SearchRepositoryImpl) bind SearchRepository::class
        viewModelOf(::SearchViewModelImpl) bind SearchViewModel::class
    }

    /**
     * The empty companion lets extension members be declared on the contributor type from other
     * files.
     */
    companion object
}
