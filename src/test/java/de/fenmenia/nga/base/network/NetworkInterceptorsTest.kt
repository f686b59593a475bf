/*
 * Tests the network stack's interceptors against the StandInBackend HTTP server: the session reset
 * and retry after a 401, a switched-off session, the headers FenmeniaHeaderProvider adds, the
 * default headers and host-bound basic auth. Each test builds a StandInNetwork on the backend's
 * base URL configuration. It then goes through CustomerRetrofitDatasource or makes a raw OkHttp
 * call, and checks the requests and headers the backend recorded. The backend's answers come from
 * a JSON data file, which tests rewrite or update mid-test to make a session expire or recover.
 */
package de.fenmenia.nga.base.network

import android.app.Application
import android.net.Uri
import android.os.Build
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.jsonDataStore
import com.ralnenix.ogkit.network.SessionFeatureConfiguration
import com.ralnenix.ogkit.network.SessionProvider
import com.ralnenix.ogkit.network.StandInNetwork
import com.sun.net.httpserver.Headers
import de.fenmenia.nga.appcheck.AppCheckFeatureConfig
import de.fenmenia.nga.base.installationData.InstallationData
import de.fenmenia.nga.base.installationData.InstallationDataLocalDataSource
import de.fenmenia.nga.base.installationData.InstallationDataRepository
import de.fenmenia.nga.customer.CustomerRetrofitDatasource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Credentials
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.fenmenia.standin.StandInBackend
import retrofit2.HttpException
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkInterceptorsTest {
    /**
     * SupervisorJob keeps one failed child from cancelling the others. tearDown cancels the scope
     * so nothing launched on it outlives the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = scope.cancel()

    /**
     * The backend reads its answers from this file, and tests may rewrite it while the backend
     * runs.
     */
    private fun dataFile(json: String) = File.createTempFile("standin-data", ".json").apply { deleteOnExit(); writeText(json) }

    /** Asks the stand-in for the customer through [network]'s client and gives the headers it received. */
    private fun StandInBackend.headersOfCall(network: StandInNetwork): Headers {
        // A raw call skips Retrofit but still passes the client's interceptors. Closing the
        // response frees the connection, and the last recorded headers are this call's.
        network.okHttpClientProvider.okHttpClient.newCall(Request.Builder().url(root + "api/customer/").build()).execute().close()
        return requestHeaders.last()
    }

    /**
     * Only counts: activation leaves the backend's data untouched, so an unauthorized answer stays
     * unauthorized.
     */
    private fun countingSessionProvider(activations: AtomicInteger) = object : SessionProvider {
        override suspend fun activateSession(deeplink: Uri, authorizationUri: Uri) {
            activations.incrementAndGet()
        }
    }

    @Test
    fun unauthorizedAnswerResetsTheSessionAndRetriesOnce() = runBlocking {
        val data = dataFile("""{"unauthorized": true, "customer": null}""")
        StandInBackend(data).use { backend ->
            val activations = AtomicInteger()
            val sessionProvider = countingSessionProvider(activations)
            val network = StandInNetwork(backend.baseUrlConfiguration, scope, sessionProvider = sessionProvider)
            val datasource = CustomerRetrofitDatasource(network.sessionRepository)

            // Both tries get 401, so the second HttpException reaches the caller.
            val error = runCatching { datasource.getCustomer() }.exceptionOrNull()
            assertEquals(401, (error as HttpException).code())
            // Exactly one retry: the reset happens once, with no third request.
            assertEquals(listOf("GET /api/customer/", "GET /api/customer/"), backend.requests)
            // activated before the call and once more after the reset
            assertEquals(2, activations.get())

            data.writeText("""{"unauthorized": false, "customer": null}""")
            // Now authorized, the call succeeds with no reset, so the count stays at 2.
            assertNull(datasource.getCustomer())
            assertEquals(2, activations.get())
        }
    }

    @Test
    fun aSwitchedOffSessionIsNeverActivated() = runBlocking {
        StandInBackend(dataFile("""{"unauthorized": false, "customer": null}""")).use { backend ->
            val activations = AtomicInteger()
            val sessionProvider = countingSessionProvider(activations)
            val network = StandInNetwork(
                backend.baseUrlConfiguration, scope, sessionProvider = sessionProvider, session = SessionFeatureConfiguration(isEnabled = false),
            )
            // The call succeeds without any session activation at all.
            assertNull(CustomerRetrofitDatasource(network.sessionRepository).getCustomer())
            assertEquals(0, activations.get())
        }
    }

    @Test
    fun aSessionThatExpiresAgainAfterASuccessfulRetryIsRenewedAgain() = runBlocking {
        StandInBackend(dataFile("""{"unauthorized": false, "customer": null}""")).use { backend ->
            fun expire(expired: Boolean) = backend.data.update("unauthorized") { JsonPrimitive(expired) }
            // an activated session is accepted by the shop until it expires
            val sessionProvider = object : SessionProvider {
                // Activation sets the unauthorized flag back to false, so the retry after a reset
                // succeeds.
                override suspend fun activateSession(deeplink: Uri, authorizationUri: Uri) = expire(false)
            }
            val network = StandInNetwork(backend.baseUrlConfiguration, scope, sessionProvider = sessionProvider)
            val datasource = CustomerRetrofitDatasource(network.sessionRepository)
            assertNull(datasource.getCustomer())
            repeat(2) {
                // the session resets lie more than their back-off of a second apart
                Thread.sleep(1100)
                // In each round the next call gets 401, the session resets and is activated again,
                // and the retry returns the null customer. The second round shows that a reset
                // works more than once.
                expire(true)
                assertNull(datasource.getCustomer())
            }
        }
    }

    @Test
    fun fenmeniaHeadersReachTheShop() = StandInBackend().use { backend ->
        val userAgentProvider = FenmeniaUserAgentProvider(context)
        // A random store name gives this test its own data store, so no installation id is carried
        // over from another test.
        val installationData = InstallationDataRepository(
            InstallationDataLocalDataSource(context.jsonDataStore<InstallationData>("installation_data_${UUID.randomUUID()}")),
            context,
        )
        val additionalHeaders = MutableStateFlow(AdditionalHeadersFeatureConfiguration(mapOf("Accept-Encoding" to "identity", "X-Shop" to "pl")))
        val headerProvider = FenmeniaHeaderProvider(
            userAgentProvider,
            installationData,
            MutableStateFlow(AppCheckFeatureConfig()),
            additionalHeaders,
        )
        val network = StandInNetwork(backend.baseUrlConfiguration, scope, headerProvider = headerProvider)
        // runBlocking is needed because the use block is not a coroutine. The call goes through
        // Retrofit with this provider's headers.
        runBlocking { CustomerRetrofitDatasource(network.sessionRepository).getCustomer() }

        // single(): exactly one request reached the backend.
        val headers = backend.requestHeaders.single()
        val userAgent = headers.getFirst("User-Agent")
        assertEquals(userAgentProvider.getUserAgent(), userAgent)
        assertTrue(userAgent, userAgent.startsWith("fenmenia mobile App "))
        // For example, with Android 14 on API 34 this part reads "; Android 14 API 34; ".
        assertTrue(userAgent, "; Android ${Build.VERSION.RELEASE} API ${Build.VERSION.SDK_INT}; " in userAgent)
        assertEquals(installationData.getInstallationId(), headers.getFirst("Installation-Id"))
        assertEquals("false", headers.getFirst("App-SupportedFeatures-AppCheck"))
        // the additional headers come last and replace a fixed one of the same name
        assertEquals("identity", headers.getFirst("Accept-Encoding"))
        assertEquals("pl", headers.getFirst("X-Shop"))
        assertEquals("1.0", headers.getFirst("API-Version"))
        // switched off, the additional headers are no longer sent
        additionalHeaders.value = additionalHeaders.value.copy(isEnabled = false)
        // The changed flow value takes effect on the next call, with the same client.
        val withoutAdditional = backend.headersOfCall(network)
        // Without the additional header, Accept-Encoding falls back to gzip.
        assertEquals("gzip", withoutAdditional.getFirst("Accept-Encoding"))
        assertNull(withoutAdditional.getFirst("X-Shop"))
    }

    @Test
    fun defaultHeaderProviderAddsNoHeaders() = StandInBackend().use { backend ->
        val headers = backend.headersOfCall(StandInNetwork(backend.baseUrlConfiguration, scope))
        assertNull(headers.getFirst("Installation-Id"))
        // OkHttp's own default User-Agent shows, since this provider sets none.
        assertTrue(headers.getFirst("User-Agent").startsWith("okhttp/"))
    }

    @Test
    fun basicAuthOnlyForTheConfiguredHost() = StandInBackend().use { backend ->
        val basicAuth = BasicAuthFeatureConfiguration("shop", "secret", isEnabled = true)
        val toStandIn = StandInNetwork(backend.baseUrlConfiguration, scope, basicAuth = basicAuth)
        // The backend's host matches the configured base URL, so the header carries these
        // credentials.
        assertEquals(Credentials.basic("shop", "secret"), backend.headersOfCall(toStandIn).getFirst("Authorization"))

        // These hosts differ from the backend's. The request still goes to the backend, yet no
        // Authorization is added, so the check is made against the configured host.
        val elsewhere = """{"baseUrl":"https://shop.example/","web":"https://shop.example/","api":"https://api.shop.example/"}"""
        assertNull(backend.headersOfCall(StandInNetwork(elsewhere, scope, basicAuth = basicAuth)).getFirst("Authorization"))
        // With the default BasicAuthFeatureConfiguration no header is sent.
        assertNull(backend.headersOfCall(StandInNetwork(backend.baseUrlConfiguration, scope)).getFirst("Authorization"))
    }
}
