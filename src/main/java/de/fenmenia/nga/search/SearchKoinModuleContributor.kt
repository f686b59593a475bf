/*
 * Registers the search feature's Koin bindings so that one chain is wired: a history DataStore
 * feeds the local data source, which together with the Retrofit source and the tenant repository
 * feeds the repository, which the view model uses.
 */
package de.fenmenia.nga.search

import androidx.annotation.Keep
import androidx.datastore.core.DataStoreFactory
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.search.api.SearchFeatureConfiguration
import com.ralnenix.ogkit.search.ui.SearchUiKoinModuleContributor
import com.ralnenix.ogkit.search.ui.SearchViewModel
import de.fenmenia.nga.DataStoreFileProvider
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module as koinModule

/**
 * Contributes DI bindings for the search module.
 */
@Keep
public class SearchKoinModuleContributor : KoinModuleContributor {

    /**
     * Loaded after the search UI module, so the app's view model below replaces the plain
     * SearchViewModel that module registers under the same type.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> =
        listOf(SearchUiKoinModuleContributor::class.java)

    override fun module(): Module = koinModule {
        // The same qualifier is used to fetch the DataStore for SearchLocalDataSource, so both
        // names must match.
        single(named("search_history")) {
            DataStoreFactory.create(SearchHistorySerializer, produceFile = DataStoreFileProvider(androidContext(), 8))
        }
        single { SearchLocalDataSource(get(named("search_history"))) }
        singleOf(::SearchRetrofitDataSource)
        // The three get() calls are resolved by type from the constructor, and the repository gets
        // a scope on Dispatchers.Default; bind also exposes it as SearchRepository.
        single { SearchRepositoryImpl(get(), get(), get(), getCoroutineScope(Dispatchers.Default)) } bind SearchRepository::class
        // Bound as SearchViewModel, so code that asks for that type receives this implementation,
        // with the search configuration supplied as a flow.
        viewModel { SearchViewModelImpl(get(), get(), get(), getConfigFlow<SearchFeatureConfiguration>()) } bind SearchViewModel::class
    }

    companion object
}
