package de.fenmenia.nga.consent

import android.Manifest
import android.app.Activity
import android.os.Looper
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.update.AppUpdateContract
import com.ralnenix.ogkit.update.AppUpdateFeatureConfiguration
import com.ralnenix.ogkit.update.AppUpdateViewModel
import com.ralnenix.ogkit.update.inapp.InAppUpdateRepository
import com.ralnenix.ogkit.update.AppUpdateActivity
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import de.fenmenia.nga.base.tracking.FenmeniaTrackingConsent
import de.fenmenia.nga.landmark.LandmarkTrackingService
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.standin.StandInBackend
import java.io.File

/** Lets the app run until [done] holds, at most 20 seconds (the stand-in's answers come on other threads). */
private fun AppSession.settleUntil(done: () -> Boolean) {
    val deadline = System.nanoTime() + 20_000_000_000L
    while (!done() && System.nanoTime() < deadline) settle(5)
}

/** The consent banner and the tracking consent it stores, the forced update and the screenshot trigger, as the started app joins them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsentAndAppStartTest {

    /** The stand-in's data file with [key] replaced by [json]. */
    private fun dataWith(key: String, json: String): File {
        val data = Json.parseToJsonElement(File("stubs/backend/data.json").readText()).jsonObject
        return File.createTempFile("data", ".json").apply {
            deleteOnExit()
            writeText(JsonObject(data + (key to Json.parseToJsonElement(json))).toString())
        }
    }

    @Test
    fun acceptedConsentIsStoredByTheShopAndTheBannerIsNotShownAgain() = StandInBackend().use { backend ->
        AppSession.pointAt(backend)
        val app = AppSession.launch()
        val koin = GlobalContext.get()
        val banner = koin.get<ConsentViewModel>()
        // the banner's feature configuration is read from its configuration flow, which starts with the view model:
        // the state is fetched again (as the banner does each time it enters the screen) until the flow has it
        app.settleUntil {
            banner.onEvent(ConsentContract.Event.FetchState)
            app.settle(5)
            banner.state.value is ConsentContract.State.Banner
        }
        val text = (banner.state.value as ConsentContract.State.Banner).text
        assertEquals(backend.data["privacy"]!!.jsonObject["bannerText"], Json.encodeToJsonElement(ConsentBannerText.serializer(), text))

        // the tracking services' consent store: no consent before the answer (all services, and Firebase's own)
        val consent = koin.get<TrackingConsent>()
        fun allowed() = runBlocking { consent.consentForService("").first() to consent.consentForService("firebase").first() }
        assertEquals(false to false, allowed())
        // a screen view (as TrackScreenView hands it on) makes no landmark call without consent
        val dealer = koin.get<TrackingDealer>()
        fun landmarkViews() = backend.requests.count { it == "PUT /api/tracking/landmark/page/" }
        dealer.trackEvent(ViewEvent("mybonprix", emptyMap()))
        app.settle()
        assertEquals(0, backend.requests.count { "tracking/landmark/" in it })

        banner.onEvent(ConsentContract.Event.OnAcceptClicked)
        app.settleUntil { koin.get<FenmeniaTrackingConsent>().trackingEnabledStateFlow.value?.adjustEnabled == true }
        assertEquals(ConsentContract.State.NoBanner, banner.state.value)
        assertTrue(backend.requests.contains("PUT /api/privacy/"))
        // the tracking consent is read again and now allows Adjust and Firebase Analytics
        val state = koin.get<FenmeniaTrackingConsent>().trackingEnabledStateFlow.value
        assertEquals(true to true, state?.adjustEnabled to state?.firebaseAnalyticsEnabled)
        // and the services' consent store follows it
        app.settleUntil { allowed() == (true to true) }
        assertEquals(true to true, allowed())
        // with it, the landmark service is enabled and the next screen view reaches the stand-in (the earlier one stays dropped)
        app.settleUntil { koin.get<LandmarkTrackingService>().isEnabled }
        dealer.trackEvent(ViewEvent("mybonprix", emptyMap()))
        app.settleUntil { landmarkViews() > 0 }
        assertEquals(1, landmarkViews())

        val next = koin.get<ConsentViewModel>()
        val asked = backend.requests.count { it == "GET /api/privacy/" }
        next.onEvent(ConsentContract.Event.FetchState)
        app.settleUntil { backend.requests.count { it == "GET /api/privacy/" } > asked }
        app.settle()
        assertEquals(ConsentContract.State.NoBanner, next.state.value)
    }

    @Test
    fun unsupportedAppApiVersionOpensTheForcedUpdate() {
        val data = dataWith("dynamicConfiguration", """[{"group": "appApi", "key": "supportedAppApiVersions", "value": ["1"]}]""")
        StandInBackend(data).use { backend ->
            AppSession.pointAt(backend)
            assertEquals(AppUpdateActivity::class.java, AppSession.launch().top?.javaClass)
        }
    }

    @Test
    fun inAppUpdateStartsWithTheRequestCodeTheHostGives() {
        val fake = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply { setUpdateAvailable(2) }
        val requestCodes = mutableListOf<Int>()
        val manager = object : AppUpdateManager by fake {
            override fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
                requestCodes += requestCode
                return true
            }
        }
        val l10n = object : OGL10n {
            override fun resolve(str: String, vararg pairArr: Pair<String, *>) = str
            override fun getUpdates() = emptyFlow<OGL10n>()
        }
        val config = flowOf(AppUpdateFeatureConfiguration())
        val viewModel = AppUpdateViewModel(InAppUpdateRepository(manager, config), config, l10n)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onEvent(AppUpdateContract.Event.OnPerformInAppUpdate(Robolectric.buildActivity(Activity::class.java).get(), 7))
        assertEquals(listOf(7), requestCodes)
    }

    @Test
    fun screenshotOnTheMainScreenTriggersTheTrendUi() = StandInBackend().use { backend ->
        System.setProperty("driver.grant", Manifest.permission.DETECT_SCREEN_CAPTURE)
        try {
            AppSession.pointAt(backend)
            val app = AppSession.launch()
            // onboarding on the first start of this JVM's app; the data stores outlive a test, so it may be done
            if (app.findNode("Go to the shop") != null) app.perform("click:Go to the shop")
            app.perform("screenshot")
            // the web screen asks its page for the trend UI
            app.settleUntil { app.webViews().any { shadowOf(it).lastEvaluatedJavascript == "openScreenshotTrendUI();" } }
            assertTrue("no trend UI call", app.webViews().any { shadowOf(it).lastEvaluatedJavascript == "openScreenshotTrendUI();" })
        } finally {
            System.clearProperty("driver.grant")
        }
    }
}
