package de.fenmenia.nga.lastviewedproducts

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProduct
import de.fenmenia.nga.lastviewedproducts.ui.Effect
import de.fenmenia.nga.lastviewedproducts.ui.Event
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.startShop
import pl.fenmenia.standin.StandInBackend
import java.io.File

/** The last viewed products as the started app joins them: the GraphQL list, its wishlist marks and deleting. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LastViewedProductsTest {

    /** The screen's view model once it loaded (with the session cookie the shop set on the app's first calls). */
    @Suppress("UNUSED_PARAMETER")
    private fun model(backend: StandInBackend, app: AppSession): LastViewedProductsViewModel =
        GlobalContext.get().get<LastViewedProductsViewModel>().also { app.settle() }

    /**
     * Both casts assume Loaded wrapping Either.Success; a state still loading or holding an
     * Either.Error throws ClassCastException here, so products is read only after settle.
     */
    @Suppress("UNCHECKED_CAST")
    private val LastViewedProductsViewModel.products: List<LastViewedProduct>
        get() = ((state.value as LoadingState.Loaded<*>).value as Either.Success<List<LastViewedProduct>>).value

    @Test
    fun listsTheGraphqlAnswerAndDeletesAProduct() = StandInBackend().use { backend ->
        val app = startShop(backend)
        val model = model(backend, app)
        assertEquals(listOf("Regenjacke", "Jeans", "Sommerhut"), model.products.map { it.name })
        assertEquals(listOf(false, true, false), model.products.map { it.isOnWishlist })
        assertTrue(backend.requests.contains("POST /api/graphql"))

        model.onEvent(Event.OnProductDelete(model.products[0]))
        app.settle()
        assertEquals(listOf("Jeans", "Sommerhut"), model.products.map { it.name })
        assertTrue(backend.requests.contains("DELETE /api/last-viewed-products/600/"))

        // a product removed meanwhile elsewhere: the delete fails, the product comes back with the message
        val effects = mutableListOf<Effect>()
        // Unconfined runs the collector at once in the caller's thread, so it is collecting before
        // the failing delete and appends the effect as soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { model.effect.collect { effects += it } }
        app.perform("web:DELETE last-viewed-products/700")
        model.onEvent(Event.OnProductDelete(model.products[1]))
        app.settle()
        // The failed delete leaves both products in the list, the removed one shown again.
        assertEquals(listOf("Jeans", "Sommerhut"), model.products.map { it.name })
        assertEquals(listOf<Effect>(Effect.DeletionError), effects)
    }

    @Test
    fun anExpiredSessionEndsInTheErrorState() {
        // A temp copy of the stub data with the unauthorized flag set; the replace matches only
        // that exact text with one space, and the shared file stays as it is.
        val expired = File.createTempFile("data", ".json").apply {
            deleteOnExit()
            writeText(File("stubs/backend/data.json").readText().replace("\"unauthorized\": false", "\"unauthorized\": true"))
        }
        StandInBackend(expired).use { backend ->
            val model = model(backend, startShop(backend))
            // An expired session still ends in Loaded, holding an Either.Error rather than the
            // products.
            assertTrue((model.state.value as LoadingState.Loaded<*>).value is Either.Error)
        }
    }
}
