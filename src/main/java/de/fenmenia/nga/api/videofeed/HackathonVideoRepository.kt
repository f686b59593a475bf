package de.fenmenia.nga.api.videofeed

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ralnenix.ogkit.base.resilience.Either

class HackathonVideoRepository(
    val dataSource: VideoFeedGraphQLDataSource,
) {
    /**
     * Keys go 0, 2, 4, and so on. Each key is passed straight to the data source as the index; an
     * empty page ends the feed (with a next key, Paging would keep asking for the empty pages behind it).
     */
    fun getHackathonVideosPagingSource(): PagingSource<Int, VideoFeedItem> =
        object : PagingSource<Int, VideoFeedItem>() {
            // Returning null means a refresh reloads from key null, which becomes index 0.
            override fun getRefreshKey(state: PagingState<Int, VideoFeedItem>): Int? = null

            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoFeedItem> {
                // Start at index 0 if undefined.
                val nextPageNumber = params.key ?: 0
                val index = nextPageNumber

                dataSource.getVideofeedVideos(index).run {
                    return when (this) {
                        is Either.Success -> {
                            value.let { videoFeedItems ->
                                LoadResult.Page(
                                    data = videoFeedItems,
                                    prevKey = null, // Only paging forward.
                                    nextKey = if (videoFeedItems.isEmpty()) null else nextPageNumber + 2
                                )

                            }
                        }

                        is Either.Error -> {
                            // Request failures reach Paging as LoadResult.Error rather than as an
                            // empty page.
                            LoadResult.Error(value.throwable)
                        }
                    }
                }
            }
        }
}
