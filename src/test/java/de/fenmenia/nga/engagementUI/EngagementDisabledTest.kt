package de.fenmenia.nga.engagementUI

import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.setRemoteConfig
import pl.fenmenia.standin.StandInBackend

/** With the engagement feature off, a game link is no game: the shop's web page of that address opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EngagementDisabledTest {

    @Test
    fun withTheFeatureOffAGameLinkOpensNoGame() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            // the run's settings with the feature switched off, as a fetched Remote Config would have them
            setRemoteConfig("engagement", """{"isEnabled": false}""")
            val app = AppSession.launch().apply { perform("click:Go to the shop") }
            // a link the shop's pages lead to
            val link = AppSession.expand("{web}app-link/game/wheelOfFortune")
            KoinPlatform.getKoin().get<Navigator>().navigate(link)
            app.perform("wait")
            assertNull(app.findNode("Drehen"))
            assertTrue(app.screenText(), "webview url=$link" in app.screenText())
            assertTrue(backend.requests.none { "engagement" in it })
        }
    }
}
