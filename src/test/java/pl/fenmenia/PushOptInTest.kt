package pl.fenmenia

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.urbanairship.Airship
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** The push opt-in dialog the main screen opens after the onboarding, its system permission request, and push settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushOptInTest {

    private fun optedIn() = runBlocking { GlobalContext.get().get<PushOptInRepository>().pushOptInFlow.first().combinedOptInState }

    private fun StandInBackend.trinityEvents() =
        data["trinityEvents"]!!.jsonArray.map { it.jsonObject["name"]!!.jsonPrimitive.content }

    @Test
    fun acceptingTheDialogAndGrantingThePermissionOptsInThroughTheSdk() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            val app = AppSession.launch()
            app.perform("click:Go to the shop")
            assertNotNull(app.findNode("pushLayer_text_headline"))
            app.perform("click:pushLayer_button_activate")
            app.perform("permission:grant")

            assertTrue(optedIn())
            assertTrue(Airship.push.userNotificationsEnabled)
            assertEquals(null, app.findNode("pushLayer_text_headline"))
            // the dialog's Trinity events reached the tracking service
            assertTrue(backend.trinityEvents().containsAll(listOf("PAGE_PUSHOPTIN_DIALOG", "CLICK_PUSHOPTIN_SYSTEM")))
        }
    }

    @Test
    fun denyingThePermissionLeadsToTheLinkToSettingsDialog() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            val app = AppSession.launch()
            app.perform("click:Go to the shop")
            app.perform("click:pushLayer_button_activate")
            app.perform("permission:deny")

            assertEquals(false, optedIn())
            assertNotNull(app.findNode(SETTINGS_DIALOG_TAG))
        }
    }

    @Test
    fun pushSettingsToggleTheOptInAndBack() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            val app = AppSession.launch()
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            app.perform("click:Go to the shop")
            app.perform("click:pushLayer_button_pushSettings")
            fun switch() = app.findNode("pushSettings_switch_optIn")!!.config[SemanticsProperties.ToggleableState]
            assertEquals(ToggleableState.Off, switch())

            app.perform("click:pushSettings_switch_optIn")
            assertEquals(ToggleableState.On, switch())
            assertTrue(optedIn())

            app.perform("click:pushSettings_switch_optIn")
            assertEquals(ToggleableState.Off, switch())
            assertEquals(false, Airship.push.userNotificationsEnabled)
        }
    }

    private companion object {
        const val SETTINGS_DIALOG_TAG = "TODO"
    }
}
