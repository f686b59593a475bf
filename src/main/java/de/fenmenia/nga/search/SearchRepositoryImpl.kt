package de.fenmenia.nga.search

import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Implementation of [SearchRepository] that manages a "Recent Searches" history.
 *
 * The history is persisted in the [SearchLocalDataSource]; suggestions are fetched
 * through the [SearchRetrofitDataSource].
 */
internal class SearchRepositoryImpl(
    private val tenantRepository: TenantRepositoryImpl,
    private val retrofitDataSource: SearchRetrofitDataSource,
    private val localDataSource: SearchLocalDataSource,
    private val coroutineScope: CoroutineScope,
) : SearchRepository {

    /**
     * Search history for the current tenant, recomputed whenever the tenant or the stored data changes.
     *
     * [getHistory] requires the locale string for filtering the search history for the right language.
     */
    override val history: Flow<List<SearchEntry>> =
        tenantRepository.tenantFlow.combine(localDataSource.dataStore.data) { tenant, _ ->
            localDataSource.getHistory(tenant.locale)
        }


    /**
     * Network failures from the call are not caught here, so they reach the caller of this suspend
     * function.
     */
    override suspend fun getSearchSuggestions(searchTerm: String): List<String> =
        retrofitDataSource.getSearchSuggestions(searchTerm)

    /**
     * Adds a new term to the search history.
     *
     * Calls [addToRecentSearches] to update the persistent DataStore; [history] picks up the change from there.
     *
     * @param searchTerm The new search term to add.
     */
    override suspend fun addToHistory(searchTerm: SearchEntry) {
        // The write goes straight to the local store; history re-emits because it combines with
        // the DataStore data flow rather than keeping its own copy.
        localDataSource.addToRecentSearches(searchTerm)
    }

    /**
     * Removal and clearing also only touch the store; subscribers of history see the result
     * through the same combined flow.
     */
    override suspend fun removeFromHistory(searchTerm: SearchEntry) {
        localDataSource.removeFromHistory(searchTerm)
    }

    override suspend fun clearHistory() {
        localDataSource.clearHistory()
    }
}
