/*
 * Provides the assortment tree by fetching the shop structure, mapping its nested categories into
 * navigation entries and caching the result. The delegated caching repository stores it under a
 * key derived from the current base URL. Storing entries and tracking the latest root entry go
 * straight to local storage.
 */
package de.fenmenia.nga.assortment

import com.ralnenix.ogkit.assortment.api.Assortment
import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.assortment.api.AssortmentUrl
import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.base.resilience.CachingRepository
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

class AssortmentRepositoryImpl(
    private val assortmentRetrofitDataSource: AssortmentRetrofitDataSource,
    private val localStorage: AssortmentLocalStorage,
    private val cachingRepository: CachingRepository,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val job: Job
) : AssortmentRepository, CachingRepository by cachingRepository {

    private val cache = mutableMapOf<String, Assortment>()

    override suspend fun getAssortment(): Either<Assortment> {
        // The key is read from the base-URL flow on every call, so a changed URL uses a different
        // cache entry.
        val result = this
            .cache(
                Assortment.serializer(),
                formatForMarket(baseUrl.value.web),
                2.seconds,
                14.days,
                CoroutineScope(job)
            ) {
                // On success the categories are mapped into an Assortment; an error is passed back
                // unchanged.
                when (val response = assortmentRetrofitDataSource.getShopStructure()) {
                    is Either.Success -> Either.Success(Assortment(toNavigationEntries(response.value.categories)))
                    is Either.Error -> response
                }
            }
        // Top-level entries with no children are dropped from every successful result, whether
        // cached or fresh.
        return when (result) {
            is Either.Success -> Either.Success(Assortment(result.value.entries.filter { entry ->
                !entry.children.isNullOrEmpty()
            }))
            is Either.Error -> result
        }
    }

    override suspend fun store(entry: NavigationEntry): String = localStorage.store(entry)

    override suspend fun load(id: String): NavigationEntry? = localStorage.get(id)

    override suspend fun setLatestAssortmentEntity(entry: NavigationEntry) = localStorage.setLatestRootEntry(entry)

    override suspend fun getLatestAssortmentEntity(): NavigationEntry? = localStorage.getLatestRootEntry()

    private fun formatForMarket(marketCode: String): String {
        return "assortment_${marketCode.replace("/", "_").replace(".", "_").replace(":", "_")}_v2"
    }

    companion object {
        /**
         * Works recursively, and null child categories become an empty list. A PATH url loses one
         * leading slash, so "/shoes" becomes path "shoes", while an INTERNAL url is kept
         * unchanged.
         */
        private fun toNavigationEntries(rawCategories: List<CategoryResource>): MutableList<NavigationEntry> {
            return rawCategories.map {
                NavigationEntry(
                    title = it.title,
                    id = it.categoryId,
                    imageUrl = it.imageUrl,
                    url = when (it.urlType) {
                        UrlType.PATH -> AssortmentUrl.Path(path = it.url.removePrefix("/"))
                        UrlType.INTERNAL -> AssortmentUrl.Url(it.url)
                    },
                    children = if (it.categories != null) toNavigationEntries(it.categories) else emptyList()
                )
            }.toMutableList()
        }
    }
}
