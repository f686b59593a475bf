// Stand-in for the shop's backend (REST API, GraphQL and web pages), which can't be had here. A small HTTP server on
// a loopback port that answers the paths the app calls from its own data file (stubs/backend/data.json), computed
// per request. Each area of the app has its own Routes (the files beside this one); a call that changes data
// changes what the next read returns (held in memory; an edit of the data file starts over from the file). The
// start driver and the tests that need it start it.
package pl.fenmenia.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class StandInBackend(dataFile: File = File("stubs/backend/data.json")) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The data served: the data file, changed by the calls that change it. */
    val data = Data(dataFile)

    /** Each area's paths, asked in turn; the first that answers a call serves it. */
    private val routes: List<Routes> = listOf(
        CustomerRoutes,
        FeedRoutes,
        EngagementRoutes,
        AssortmentRoutes,
        CartRoutes,
        TrackingRoutes,
        InboxRoutes,
        ConsentRoutes,
        LandmarkRoutes,
        AccountRoutes,
        CheckoutRoutes,
    )

    /** Paths the app asked for, in order, for tests that check what was called. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The headers of each request, in the order of [requests]. */
    val requestHeaders: MutableList<com.sun.net.httpserver.Headers> = java.util.Collections.synchronizedList(mutableListOf())

    private val sessions = java.util.concurrent.atomic.AtomicInteger(4710)

    val root: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The value of the app's base-URL configuration that points it at this server. */
    val baseUrlConfiguration: String
        get() = buildJsonObject {
            put("baseUrl", root)
            // the app takes its web pages to be served over https (a link is the shop's own when https://<host>/ is
            // the web base); under Robolectric no web page is fetched, so only the name changes
            put("web", root.replaceFirst("http:", "https:"))
            put("api", root + "api/")
        }.toString()

    /** The value of the app's GraphQL API configuration (FenmeniaApiFeatureConfiguration) that points it at this server. */
    val graphqlConfiguration: String get() = buildJsonObject { put("url", root + "api") }.toString()

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requestHeaders += exchange.requestHeaders
        requests += "${exchange.requestMethod} $path"
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        // the Retrofit clients call below the API base (api/), the Ktorfit clients from the host's root: both are served
        val call = Call(
            exchange.requestMethod, path.removePrefix("/").removePrefix("api/").removeSuffix("/"), query,
            exchange.requestBody.readBytes().decodeToString(), exchange.requestHeaders, data, root,
        )
        val reply = routes.firstNotNullOfOrNull { it.answer(call) }
            ?: Reply(404, "not served by the stand-in: $path", "text/plain")
        exchange.responseHeaders.add("Content-Type", reply.type)
        // the shop opens a session for a visitor who has none, as its pages do: the cookie the app's web view and
        // OkHttp share (SyncedCookieJar), which the GraphQL calls hand on
        if (exchange.requestHeaders["Cookie"].orEmpty().none { "session=" in it }) {
            exchange.responseHeaders.add("Set-Cookie", "session=${sessions.incrementAndGet()}; Path=/")
        }
        exchange.sendResponseHeaders(reply.status, reply.body.size.toLong().takeIf { it > 0 } ?: -1)
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
    }
}

/** The paths of one area of the app: [answer] gives null for a call it does not serve. */
fun interface Routes {
    fun answer(call: Call): Reply?
}

/** One request: [path] without the leading slash, the `api/` prefix and a trailing slash. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: String,
    val headers: com.sun.net.httpserver.Headers,
    val data: Data,
    /** The server's own address, to build the URLs of what it serves. */
    val root: String,
) {
    /** The request body as JSON. */
    fun json(): JsonElement = Json.parseToJsonElement(body)

    /** The path's segments after [prefix], or null when the path is not below it. */
    fun below(prefix: String): List<String>? =
        if (path == prefix) emptyList() else path.takeIf { it.startsWith("$prefix/") }?.removePrefix("$prefix/")?.split('/')
}

class Reply(val status: Int, val body: ByteArray, val type: String) {
    constructor(status: Int, text: String, type: String = "application/json") :
        this(status, text.toByteArray(), "$type; charset=utf-8")

    companion object {
        fun json(body: JsonElement, status: Int = 200) = Reply(status, body.toString())
    }
}

/** The data file as read, and the changes the calls made since. */
class Data(private val file: File) {
    private var readAt = Long.MIN_VALUE
    private var current = JsonObject(emptyMap())

    /** The whole data; read anew when the file changed. */
    @Synchronized
    fun get(): JsonObject {
        if (file.lastModified() != readAt) {
            readAt = file.lastModified()
            current = Json.parseToJsonElement(file.readText()).jsonObject
        }
        return current
    }

    operator fun get(key: String): JsonElement? = get()[key]

    /** Sets the top-level [key] to what [change] makes of its value. */
    @Synchronized
    fun update(key: String, change: (JsonElement?) -> JsonElement) {
        current = JsonObject(get() + (key to change(get()[key])))
    }
}
