package pl.fenmenia

import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** A link to another tenant's host, handed to the running main screen, changes the tenant (TenantChangeUrlHandler). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTenantLinkTest {

    @Test
    fun aLinkOfAnotherTenantsHostChangesTheTenant() {
        StandInBackend().use { backend ->
            val session = startShop(backend)
            // An intent with another tenant's host, sent to the running activity. The .at host is
            // expected to lead to de-AT.
            session.perform("intent:https://www.fenmenia.at/sale.html")
            val tenants = GlobalContext.get().get<TenantRepositoryImpl>()
            val deadline = System.currentTimeMillis() + 20_000
            // The switch happens asynchronously, so the test settles in small steps until the
            // tenant is de-AT or 20 s have passed. The assert below then reports a timeout as a
            // mismatch.
            while (tenants.tenant.identifier != "de-AT" && System.currentTimeMillis() < deadline) session.settle(5)
            assertEquals("de-AT", tenants.tenant.identifier)
            // the activity is created anew for the new tenant: the main screen with its tabs
            session.waitFor("bottomNavigation_tab_profile")
        }
    }
}
