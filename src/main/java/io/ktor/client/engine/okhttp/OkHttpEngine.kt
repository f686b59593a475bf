/*
 * Sends HTTP client calls through OkHttp inside a coroutine engine. execute turns the request data
 * into an OkHttp Request under the call's context, then runs it as a WebSocket upgrade or as a
 * plain HTTP call whose response is converted back. All calls share one dispatcher and
 * requestsJob. close completes that job and closes the dispatcher, while the cached OkHttp clients
 * are released only after the context's Job has finished.
 */
package io.ktor.client.engine.okhttp

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.client.engine.callContext
import io.ktor.client.engine.clientDispatcher
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.sse.SSECapability
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.client.request.isUpgradeRequest
import io.ktor.util.InternalAPI
import io.ktor.util.collections.ConcurrentMap
import java.io.Closeable
import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * closeAll uses this to shut down each cached client's executor, so the client's dispatcher must
 * be backed by a ThreadPoolExecutor.
 */
internal val OkHttpClient.thread: ThreadPoolExecutor
    get() = dispatcher.executorService as ThreadPoolExecutor

@InternalAPI
@Suppress("KDocMissingDocumentation")
public class OkHttpEngine(override val config: OkHttpConfig) : HttpClientEngine {

    /**
     * Threads are sized by config.threadsCount.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.clientDispatcher(
        config.threadsCount,
        "ktor-okHttp-dispatcher"
    )

    /**
     * Clients are cached per config block, and closeAll releases every entry.
     */
    internal val clientCache: MutableMap<OkHttpConfig.() -> Unit, OkHttpClient> = ConcurrentMap()

    internal var requestsJob: CompletableJob = Job()

    /**
     * requestsJob sits in this context, so coroutineContext[Job] is requestsJob itself and
     * finishes once it is completed and its children end.
     */
    override val coroutineContext: CoroutineContext = dispatcher + requestsJob + CoroutineName("ktor-okHttp")

    override val supportedCapabilities: Set<HttpClientEngineCapability<out Any>>
        get() = setOf(HttpTimeoutCapability, SSECapability)

    override suspend fun execute(data: HttpRequestData): HttpResponseData {
        val callContext = callContext()
        val engineRequest = data.convertToOkHttpRequest(callContext)

        return if (data.isUpgradeRequest()) {
            executeWebSocketRequest(engineRequest, callContext)
        } else {
            executeHttpRequest(engineRequest, callContext, data)
        }
    }

    private suspend inline fun executeHttpRequest(
        engineRequest: Request, callContext: CoroutineContext,
        data: HttpRequestData
    ) = engineRequest.executeHttpRequest(callContext).toHttpRequestData(data, callContext, this@OkHttpEngine)

    override fun close() {
        // The handler runs after requestsJob and all its children finish, so in-flight requests
        // keep their clients until then.
        coroutineContext[Job]!!.invokeOnCompletion {
            clientCache.closeAll()
        }
        // Completing the job stops it from accepting new children and lets the completion handler
        // above fire.
        requestsJob.complete()
        (dispatcher as Closeable).close()
    }

    public companion object
}
