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

/** The push opt-in dialog the main screen opens after the onboarding: accepted, and the system permission granted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushOptInTest {

    @Test
    fun acceptingTheDialogAndGrantingThePermissionOptsInThroughTheSdk() {
        StandInBackend().use { backend ->
            val app = startShop(backend)
            // The dialog opens by itself once startShop has passed the onboarding.
            assertNotNull(app.findNode("pushLayer_text_headline"))
            app.perform("click:pushLayer_button_activate")
            // Answers the system permission request that the activate button made.
            app.perform("permission:grant")

            // Opting in must show both in the app's repository and in the Airship SDK.
            assertEquals(true, state().hasOptedIn)
            assertTrue(Airship.push.userNotificationsEnabled)
            // Accepting closes the dialog.
            assertEquals(null, app.findNode("pushLayer_text_headline"))
            // the dialog's Trinity events reached the tracking service
            assertTrue(backend.trinityEvents().containsAll(listOf("PAGE_PUSHOPTIN_DIALOG", "CLICK_PUSHOPTIN_SYSTEM")))
        }
    }
}

/** The push opt-in dialog accepted, and the system permission denied (each test class runs in a process of its own). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushOptInDeniedTest {

    @Test
    fun denyingThePermissionLeadsToTheSettingsDialogAndClosesWithoutOptingIn() {
        StandInBackend().use { backend ->
            val app = startShop(backend)
            app.perform("click:pushLayer_button_activate")
            // Denial needs a request made first, so the activate click must come before it.
            app.perform("permission:deny")

            // the denial leads to the link-to-settings dialog over the opt-in dialog
            assertNotNull(app.findNode("Allow notifications"))
            assertNotNull(app.findNode("pushLayer_text_headline"))
            app.perform("click:Cancel")

            // A denial followed by Cancel leaves the combined state off, not unset.
            assertEquals(false, state().combinedOptInState)
            assertEquals(null, app.findNode("Allow notifications"))
            assertEquals(null, app.findNode("pushLayer_text_headline"))
            // The last CLICK_PUSHOPTIN_SYSTEM event is the denial's; the !! calls fail the test
            // when the backend kept no such list or an event lacks a name.
            val denial = backend.data["trinityEvents"]!!.jsonArray.map { it.jsonObject }.last { it["name"]!!.jsonPrimitive.content == "CLICK_PUSHOPTIN_SYSTEM" }
            assertEquals("deny", denial["body"]!!.jsonObject["payload"]!!.jsonObject["clickName"]!!.jsonPrimitive.content)
        }
    }
}

/** Push settings, reached from the opt-in dialog's settings link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushSettingsTest {

    @Test
    fun pushSettingsToggleTheOptInAndBack() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            // Granted before launch, so switching push on opts in without any system dialog.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            val app = AppSession.launch()
            app.perform("click:Go to the shop")
            app.perform("click:pushLayer_button_pushSettings")
            // Reads the switch's toggle state from the semantics; !! fails the test when the
            // switch is gone.
            fun switch() = app.findNode("pushSettings_switch_optIn")!!.config[SemanticsProperties.ToggleableState]
            assertEquals(ToggleableState.Off, switch())

            app.perform("click:pushSettings_switch_optIn")
            assertEquals(ToggleableState.On, switch())
            assertTrue(state().combinedOptInState)

            app.perform("click:pushSettings_switch_optIn")
            assertEquals(ToggleableState.Off, switch())
            // Switching off turns user notifications off in the SDK as well.
            assertEquals(false, Airship.push.userNotificationsEnabled)
        }
    }
}

/** Push switched on in the settings while the app lacks the system permission. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushSettingsPermissionTest {

    @Test
    fun switchingPushOnAsksForTheSystemPermission() {
        StandInBackend().use { backend ->
            val app = startShop(backend)
            app.perform("click:pushLayer_button_pushSettings")
            // Without the permission, switching on asks the system for it, and the next step
            // answers that request.
            app.perform("click:pushSettings_switch_optIn")
            app.perform("permission:grant")
            assertTrue(state().combinedOptInState)
        }
    }
}

/** The app's push opt-in state, as its repository reads it. */
private fun state() = runBlocking { GlobalContext.get().get<PushOptInRepository>().pushOptInFlow.first() }

/** The names of the Trinity events the tracking stand-in received. */
private fun StandInBackend.trinityEvents() = data["trinityEvents"]!!.jsonArray.map { it.jsonObject["name"]!!.jsonPrimitive.content }
