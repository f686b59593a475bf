package de.fenmenia.nga.search

import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.search.api.SearchFeatureConfiguration
import com.ralnenix.ogkit.search.ui.SearchViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The app's search view model: keeps history entries under the current tenant's locale, the one
 * [SearchRepositoryImpl.history] filters by.
 */
class SearchViewModelImpl(
    private val tenantRepository: TenantRepositoryImpl,
    searchRepository: SearchRepository,
    navigator: Navigator,
    featureConfig: Flow<SearchFeatureConfiguration>,
) : SearchViewModel(searchRepository, navigator, featureConfig) {

    /**
     * The locale is read when the entry is made. After a tenant change, new entries go under the
     * new locale, while earlier entries keep theirs.
     */
    override fun historyEntry(text: String): SearchEntry =
        SearchEntry(text, tenantRepository.tenantFlow.value.locale.toLanguageTag())
}
