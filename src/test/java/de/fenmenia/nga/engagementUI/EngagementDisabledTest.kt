package de.fenmenia.nga.engagementUI

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.standin.StandInBackend
import java.io.File

/** With the engagement feature off, a game link is no game: the shop's web page of that address opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EngagementDisabledTest {

    @Test
    fun withTheFeatureOffAGameLinkOpensNoGame() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            // the run's settings with the feature switched off, as a fetched Remote Config would have them
            val settings = File(System.getProperty("fenmenia.remoteConfig"))
            // The new key is merged into the existing settings instead of replacing the file, so
            // only "engagement" changes. It is written before the fetch below, which is meant to
            // pick it up.
            settings.writeText(JsonObject(Json.parseToJsonElement(settings.readText()).jsonObject +
                ("engagement" to Json.parseToJsonElement("""{"isEnabled": false}"""))).toString())
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            val app = AppSession.launch().apply { perform("click:Go to the shop") }
            // a link the shop's pages lead to
            val link = AppSession.expand("{web}app-link/game/wheelOfFortune")
            // The link is followed through the app's Navigator, as a link on a shop page is, not
            // as an outside intent.
            KoinPlatform.getKoin().get<Navigator>().navigate(link)
            app.perform("wait")
            assertNull(app.findNode("Drehen"))
            // The screen text is the failure message, so a failure shows what opened instead.
            assertTrue(app.screenText(), "webview url=$link" in app.screenText())
            assertTrue(backend.requests.none { "engagement" in it })
        }
    }
}
