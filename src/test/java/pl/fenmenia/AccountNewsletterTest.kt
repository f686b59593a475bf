package pl.fenmenia

import de.fenmenia.shoppingappkit.base.data.ValidationResult
import de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** The newsletter teaser of the profile tab: the subscription reaches the stand-in, a bad address is refused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountNewsletterTest {

    @Test
    fun subscribingShowsTheCheckMailPromptAndABadAddressIsRefused() {
        StandInBackend().use { backend ->
            val session = openProfile(backend)
            session.waitFor("mybonprix_text_newsletterHeadline")
            session.perform("click:Complete subscription")
            session.waitFor("Please confirm your subscription")
            assertEquals(
                listOf("erika.muster@example.org"),
                backend.data["account"]!!.jsonObject["newsletterSubscribers"]!!.jsonArray.map { it.jsonPrimitive.content },
            )

            // the address is checked by the shop: a bad one comes back as the validation error, nothing is stored
            val result = runBlocking { GlobalContext.get().get<MyFenmeniaRepository>().subscribeToNewsletter("erika.muster") }
            // The cast fails the test if the shop accepted the address.
            assertTrue((result.result as ValidationResult.Error).error.fieldErrors.containsKey("email"))
            // Still the one subscriber from above: the refused address was not added.
            assertEquals(1, backend.data["account"]!!.jsonObject["newsletterSubscribers"]!!.jsonArray.size)
        }
    }
}
