/*
 * Fetches one page of hackathon videos through a GraphQL query and maps the response into
 * VideoFeedItem values. The query is built from the current tenant and the page index. The request
 * also carries the web view's cookies for the configured web base URL in a header. Both results
 * and failures come back wrapped in an Either.
 */
package de.fenmenia.nga.api.videofeed

import android.webkit.CookieManager

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.EitherScope.Companion.bind
import com.ralnenix.ogkit.base.resilience.either
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl

import de.fenmenia.nga.api.ApolloClientProider
import de.fenmenia.nga.api.apollo.FetchHackathonVideosQuery
import de.fenmenia.nga.api.apollo.asEither
import de.fenmenia.nga.api.apollo.toGraphQLTenant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class VideoFeedGraphQLDataSource(
    private val apolloClientProider: ApolloClientProider,
    private val baseUrl: Flow<BaseUrlFeatureConfiguration>,
    private val tenantRepository: TenantRepositoryImpl,

    ) {


    /**
     * Runs on the IO dispatcher. Inside the either block, bind() on a failed tenant conversion or
     * on an Error result ends the block, and that error becomes the returned value.
     */
    suspend fun getVideofeedVideos(index: Int): Either<List<VideoFeedItem>> = withContext(Dispatchers.IO) {
        either {
            // Any failure of the request itself is turned into an Either.Error
            try {
                // The header value waits for the first base URL configuration emitted by the flow;
                // orEmpty() sends an empty value when no cookie is stored.
                apolloClientProider.getApolloClient()
                    .query(FetchHackathonVideosQuery(tenantRepository.tenant.toGraphQLTenant().bind(), index))
                    .addHttpHeader("Fenmenia-Legacy-Cookie", CookieManager.getInstance().getCookie(baseUrl.first().web).orEmpty())
                    .execute()
                    .asEither()
            } catch (e: Throwable) {
                e.asEither()
            }.let { result ->
                when (result) {
                    is Either.Success -> result.value.context.videoFeed.items.map { videoFeed ->
                        VideoFeedItem(
                            videoFeed.name,
                            videoFeed.url,
                            videoFeed.products.run {
                                // Products are collected into an ArrayList because VideoFeedItem
                                // declares that type. A missing price becomes an empty string, and
                                // only the first image's URL is kept.
                                ArrayList(
                                    map() { product ->
                                        VideoFeedItem.Product(
                                            product.id,
                                            product.path,
                                            product.name,
                                            product.price?.formatted.orEmpty(),
                                            product.images.firstOrNull()?.url.toString()
                                        )
                                    })
                            }
                        )
                    }.let { Either.Success(it) }

                    is Either.Error -> Either.Error(result.value)
                }
            }.bind()
        }
    }
}
