package de.fenmenia.nga.assortment

import com.google.android.material.behavior.HideLeftViewOnScrollDelegate
import com.ralnenix.ogkit.assortment.api.Assortment
import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.assortment.api.AssortmentUrl
import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.base.resilience.CachingRepository
import com.ralnenix.ogkit.base.resilience.Either
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

class AssortmentRepositoryImpl(
    private val assortmentRetrofitDataSource: AssortmentRetrofitDataSource,
    private val localStorage: AssortmentLocalStorage,
    private val cachingRepository: CachingRepository,
    private val baseUrl: StateFlow<String>,
    private val job: Job
) : AssortmentRepository, CachingRepository by cachingRepository {

    private val cache = mutableMapOf<String, Assortment>()

    override suspend fun getAssortment(): Either<Assortment> {
        return this
            .cache<Assortment>(
                formatForMarket(HideLeftViewOnScrollDelegate.getWeb(baseUrl)),
                softExpiryDuration = 2.seconds,
                hardExpiryDuration = 14.days,
                coroutineScope = CoroutineScope(job)
            ) {
                assortmentRetrofitDataSource.getShopStructure()
            }
            .map {
                // Top-level entries with null or empty children are dropped.
                Assortment(it.entries.filter { entry ->
                    !entry.children.isNullOrEmpty()
                })
            }
    }

    private fun formatForMarket(marketCode: String): String {
        // Slashes, dots and colons in the market code become underscores, e.g. "a.b/c:d" gives
        // "assortment_a_b_c_d_v2".
        return "assortment_${marketCode.replace("/", "_").replace(".", "_").replace(":", "_")}_v2"
    }

    companion object {
        private fun toNavigationEntries(rawCategories: List<CategoryResource>): MutableList<NavigationEntry> {
            return rawCategories.map {
                NavigationEntry(
                    title = it.title,
                    id = it.categoryId,
                    imageUrl = it.imageUrl,
                    url = when (it.urlType) {
                        // The leading slash is stripped so the path can be joined to a base URL.
                        UrlType.PATH -> AssortmentUrl.Path(url = it.url.removePrefix("/"))
                        UrlType.INTERNAL -> AssortmentUrl.Url(it.url)
                    },
                    children = if (it.categories != null) toNavigationEntries(it.categories) else emptyList()
                )
            }.toMutableList()
        }
    }
}
