/*
 * Loads product feed items through FeedDataSource and exposes them as a read-only StateFlow list.
 * initFeed fetches from offset zero and replaces the list, while appendFeedItemsFromEnd fetches
 * from the current size and adds the results after it. Both launch their fetch in the supplied
 * scope.
 */
package de.fenmenia.nga.productfeed.data

import com.ralnenix.ogkit.base.resilience.Either
import de.fenmenia.nga.productfeed.data.FeedResponse.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FeedRepository(
    private val feedDataSource: FeedDataSource,
    private val coroutineScope: CoroutineScope
) {

    private val _feedItems = MutableStateFlow(listOf<FeedItem>())

    val feedItems: StateFlow<List<FeedItem>> = _feedItems

    /**
     * A non-null categoryId uses the paged category resource, and a null one uses the general
     * feed, which ignores offset. An Error yields an empty list, so initFeed clears the items and
     * an append adds none.
     */
    private suspend fun getFeedItems(categoryId: Int?, offset: Int) =
        when (val feedItems =
            categoryId?.let { feedDataSource.getCategoryFeedResource(it, offset) }
                ?: feedDataSource.getFeedResource()) {
            is Either.Success -> feedItems.value
            is Either.Error -> listOf()
        }

    fun initFeed(category: Int?) {
        coroutineScope.launch {
            // Fetched items replace the existing ones.
            _feedItems.value = getFeedItems(category, 0)
        }
    }

    fun appendFeedItemsFromEnd(category: Int?) {
        coroutineScope.launch {
            val feed = _feedItems.value
            // The current item count is used as the paging offset
            _feedItems.value = feed + getFeedItems(
                category,
                _feedItems.value.size
            )
        }
    }
}
