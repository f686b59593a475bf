package pl.fenmenia

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** The first start's onboarding, whose buttons hand the main screen the page to open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingLinkTest {

    @Test
    fun onboardingsLogInOpensTheLoginPageInTheShopTab() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            val app = AppSession.launch()
            app.perform("click:Log in")
            val web = backend.root.replaceFirst("http:", "https:")
            assertTrue(app.screenText(), app.screenText().contains("webview url=${web}myAccountLogin.htm"))
            assertTrue(app.screenText(), app.screenText().contains("tag=bottomNavigation_tab_shop selected"))
        }
    }
}
