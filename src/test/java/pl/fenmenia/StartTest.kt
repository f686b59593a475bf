package pl.fenmenia

import com.ralnenix.ogkit.onboarding.OnboardingActivity
import de.fenmenia.nga.FenmeniaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** The start from the launcher, as the manifest, the initializers and the Koin modules join it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun firstLaunchShowsOnboardingWhoseLogInOpensTheLoginPageAndTheNextGoesStraightToTheMainScreen() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            val first = AppSession.launch()
            assertEquals(OnboardingActivity::class.java, first.top?.javaClass)

            // the onboarding's Log in opens the main screen on the login page, in the shop tab
            first.perform("click:Log in")
            assertEquals(FenmeniaActivity::class.java, first.top?.javaClass)
            val web = backend.root.replaceFirst("http:", "https:")
            assertTrue(first.screenText(), first.screenText().contains("webview url=${web}myAccountLogin.htm"))
            assertTrue(first.screenText(), first.screenText().contains("tag=bottomNavigation_tab_shop selected"))
            listOf("shop", "assortment", "wishlist", "profile", "cart").forEach {
                assertNotNull("tab $it", first.findNode("bottomNavigation_tab_$it"))
            }
            // the stand-in's customer has 2 items in the cart and 3 on the wishlist
            assertEquals(listOf("2"), first.textsIn("bottomNavigation_badge_cart"))
            assertEquals(listOf("3"), first.textsIn("bottomNavigation_badge_wishlist"))
            first.finishAll()

            val second = AppSession.launch()
            assertEquals(FenmeniaActivity::class.java, second.top?.javaClass)
        }
    }
}

/** A link given on the first start opens after the onboarding, with the configured query appended to its own. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingLinkTest {

    @Test
    fun theConfiguredQueryIsAppendedToTheLinksOwn() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            setRemoteConfig("onboarding", """{"appendQueryParameterToDeeplinks": "utm_source=app"}""")
            val link = AppSession.expand("{web}sale.html?color=red")
            val app = AppSession.launch(link).apply { perform("click:Go to the shop") }
            assertTrue(app.screenText(), "webview url=$link&utm_source=app " in app.screenText())
        }
    }
}
