/*
 * Fetches feed items through the session's FeedApi. Each call is wrapped by eitherResponse, which
 * turns the outcome into an Either holding only the response's item list.
 */
package de.fenmenia.nga.productfeed.data

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.network.SessionRepository

class FeedDataSource(private val sessionRepository: SessionRepository) {

    suspend fun getFeedResource(): Either<List<FeedResponse.FeedItem>> {
        return eitherResponse {
            sessionRepository.getApi<FeedApi>().getProductsFeedResource(PersonalFeedRequest()).items
        }
    }

    suspend fun getCategoryFeedResource(category: Int, offset: Int): Either<List<FeedResponse.FeedItem>> {
        return eitherResponse {
            // Each call requests at most 10 items, starting at offset.
            sessionRepository.getApi<FeedApi>().getCategoryFeedResource(CategoryFeedRequest(category = category, offset = offset)).items
        }
    }
}
