package pl.fenmenia

import android.webkit.CookieManager
import androidx.paging.PagingSource
import de.fenmenia.nga.api.videofeed.HackathonVideoRepository
import de.fenmenia.nga.api.videofeed.VideoFeedItem
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** The product feed and the video feed from their links, and the video feed's pages from the app's Apollo client. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedsTest {

    @Test
    fun productFeedShowsTheCategorysProductsOneAPage() {
        StandInBackend().use { backend ->
            val app = startShop(backend, "feed?category=30")
            assertNotNull(app.screenText(), app.findNode("Sommerkleid"))
            // swipePage:up scrolls the pager by its full height, or uses its page action, and
            // settle lets the next page load.
            app.perform("swipePage:up")
            app.settle()
            // the next product of category 30, not the next one of the whole feed (Leinenhose)
            assertNotNull(app.screenText(), app.findNode("Maxirock"))
        }
    }

    @Test
    fun videoFeedShowsItsFirstVideoWithProductsAndPlayerThenTheNextOnASwipe() {
        StandInBackend().use { backend ->
            val app = startVideoFeed(backend)
            app.perform("click:Got it")
            app.settle()
            val first = app.screenText()
            assertTrue(first, "Sommer am Strand" in first && "Strandtasche" in first && "3 Artikel" in first)
            assertTrue(first, "player url=${backend.root}videofeed/strand.mp4" in first)
            app.perform("swipePage:up")
            app.settle()
            assertNotNull(app.screenText(), app.findNode("Leinen für jeden Tag"))
        }
    }

    @Test
    fun videoFeedWithoutVideosShowsItsEmptyState() {
        StandInBackend().use { backend ->
            backend.data.update("videoFeed") { JsonArray(emptyList()) }
            val app = startVideoFeed(backend)
            assertNotNull(app.screenText(), app.findNode("There are no videos yet"))
        }
    }

    @Test
    fun pagingSourceLoadsTwoPagesThroughTheAppsApolloClientAndFailsWithoutTheBackend() {
        val backend = StandInBackend()
        startVideoFeed(backend)
        val source = GlobalContext.get().get<HackathonVideoRepository>().getHackathonVideosPagingSource()
        // A null key loads the first page; with load size 2 it holds the first two videos.
        val first = load(source, null) as PagingSource.LoadResult.Page
        assertEquals(listOf("Sommer am Strand", "Leinen für jeden Tag"), first.data.map { it.name })
        assertEquals(listOf("Sommerkleid", "Strandtasche", "Sandalen"), first.data[0].products.map { it.name })
        // The price comes as the formatted text, with comma and euro sign.
        assertEquals("39,99 €", first.data[0].products[0].price)
        val second = load(source, first.nextKey) as PagingSource.LoadResult.Page
        assertEquals(listOf("Maxi und Midi"), second.data.map { it.name })
        // Only the first page's key is given, and the source gives a page loaded by key no
        // previous key.
        assertNull(second.prevKey)
        // the page behind the last one is empty and ends the feed
        assertNull((load(source, second.nextKey) as PagingSource.LoadResult.Page).nextKey)
        backend.close()
        assertTrue(load(source, null) is PagingSource.LoadResult.Error)
    }

    /** The video feed from its link, with the session cookie the shop's pages would have set. */
    private fun startVideoFeed(backend: StandInBackend): AppSession {
        CookieManager.getInstance().setCookie(backend.root.replaceFirst("http:", "https:"), "session=4711")
        // settle lets the feed's first load finish before the caller reads the screen.
        return startShop(backend, "app-link/videofeed/").apply { settle() }
    }

    private fun load(source: PagingSource<Int, VideoFeedItem>, key: Int?) = runBlocking {
        // Refresh with loadSize 2 and no placeholders; the key selects the page.
        source.load(PagingSource.LoadParams.Refresh(key, 2, false))
    }
}
