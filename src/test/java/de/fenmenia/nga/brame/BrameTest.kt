package de.fenmenia.nga.brame

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.startShop
import pl.fenmenia.standin.StandInBackend

/** The Brame page from its app link, as the manifest and the Koin modules join it, and the events its script reports. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrameTest {

    @Test
    fun theBramePageOpensAtItsHostAndSendsThePagesEvents() {
        StandInBackend().use { backend ->
            val app = startShop(backend)
            // The Brame id 4711 must reappear in the page URL.
            app.perform("open:{app}app-link/brame/quiz/4711")
            // the host configured for the path "quiz", the Brame id, and the user id parameter
            assertTrue(app.screenText(), "webview url=https://brame.example/quiz/4711/?userId=" in app.screenText())

            // The content argument is escaped twice, for Kotlin and for JavaScript, so the page
            // passes the string {"score":3}.
            app.perform("js:FenmeniaAppBrame.onBrameEvent(\"quizCompleted\", \"{\\\"score\\\":3}\")")
            val event = backend.data["brameEvents"]!!.jsonArray.single().jsonObject
            assertEquals("quizCompleted", event["eventName"]!!.jsonPrimitive.content)
            // The content is stored as the raw JSON string, not parsed.
            assertEquals("{\"score\":3}", event["content"]!!.jsonPrimitive.content)
        }
    }
}
