package de.fenmenia.nga.customer

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.customer.BadgesState
import com.ralnenix.ogkit.customer.LoginState
import com.ralnenix.ogkit.network.StandInNetwork
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingFeatureConfiguration
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.fenmenia.standin.StandInBackend
import java.io.File
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FenmeniaCustomerRepositoryTest {
    /**
     * SupervisorJob stops one failing child from cancelling the others. The network, the consent
     * store, the dealer and the repository all share this scope, so cancelling it in tearDown
     * stops all their work at once.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    private fun repository(backend: StandInBackend): FenmeniaCustomerRepository {
        val context = RuntimeEnvironment.getApplication()
        val network = StandInNetwork(backend.baseUrlConfiguration, scope)
        // A new random file name on each call gives every repository a separate consent store, so
        // consent written in one test cannot reach another.
        val consentStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("tracking_consent_${UUID.randomUUID()}") }
        val consent = TrackingConsent(scope, TrackingConsentLocalDataSource(consentStore))
        // The repository asks the shop only while the app is in the foreground.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        return FenmeniaCustomerRepository(
            CustomerRetrofitDatasource(network.sessionRepository),
            NetworkStateRepository(context, scope),
            flowOf(Unit),
            scope,
            TrackingDealer(scope, consent, MutableStateFlow(TrackingFeatureConfiguration())),
        )
    }

    /** The first value of [flow]; the main looper (lifecycle and debounce) runs meanwhile. */
    private fun <T> awaitFirst(flow: Flow<T>): T {
        // The flow is collected on the background scope rather than the calling thread, because
        // the calling thread has to keep idling the main looper in the loop below.
        val value = scope.async { flow.first() }
        val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!value.isCompleted && System.nanoTime() < deadline) {
            // Each round moves the main looper's clock 100 ms forward and runs whatever falls due,
            // while the short sleep gives the background threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // If the deadline passes first, the test fails here instead of blocking forever in await.
        assertTrue("no value within 20 s", value.isCompleted)
        // By this point the deferred is complete, so runBlocking returns at once, and await
        // rethrows the flow's failure if there was one.
        return runBlocking { value.await() }
    }

    /**
     * Pairs the cart count with the wishlist count so that one assertEquals checks both, for
     * example 2 to 3.
     */
    private fun BadgesState.counts() = cartItemCount to wishlistItemCount

    @Test
    fun loggedInCustomerGetsCartAndWishlistBadges() = StandInBackend().use { backend ->
        val repository = repository(backend)
        assertEquals(LoginState.LoggedIn("Erika"), awaitFirst(repository.loginState))
        assertEquals(2 to 3, awaitFirst(repository.badges).counts())
    }

    @Test
    fun dataWithoutCustomerIsLoggedOutWithoutBadges() {
        val data = File.createTempFile("standin-data", ".json").apply { deleteOnExit() }
        data.writeText("""{"unauthorized": false, "customer": null}""")
        StandInBackend(data).use { backend ->
            val repository = repository(backend)
            assertEquals(LoginState.LoggedOut, awaitFirst(repository.loginState))
            assertEquals(0 to 0, awaitFirst(repository.badges).counts())
        }
    }
}
