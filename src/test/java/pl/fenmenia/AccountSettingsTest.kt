package pl.fenmenia

import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** Settings from the profile tab's top bar: its sections, and a change of the country in the tenant selection. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSettingsTest {

    @Test
    fun choosingAnotherCountryChangesTheTenant() {
        StandInBackend().use { backend ->
            val session = openProfile(backend)
            session.perform("click:Settings")
            session.waitFor("mybonprix_settings_itemCountry")
            // The item shows its label and the current country, German before the change.
            assertEquals(listOf("COUNTRY", "Deutschland"), session.textsIn("mybonprix_settings_itemCountry"))

            session.perform("click:mybonprix_settings_itemCountry")
            session.waitFor("tenantSelection_item_deAT")
            session.perform("click:tenantSelection_item_deAT")
            // Checked right after the click, with no wait, before the new activity is up.
            assertEquals("de-AT", GlobalContext.get().get<TenantRepositoryImpl>().tenant.identifier)
            // the activity is created anew for the new tenant, and the reset navigation lands on the profile page
            session.waitFor("mybonprix_text_greeting")
        }
    }
}
