// Stand-in for the shop's backend (REST API and web pages), which can't be had here. A small HTTP server on a
// loopback port that answers the paths the app calls from its own data file (stubs/backend/data.json), read
// anew and computed per request. The start driver and the tests that need it start it.
package pl.fenmenia.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class StandInBackend(private val dataFile: File = File("stubs/backend/data.json")) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Paths the app asked for, in order, for tests that check what was called. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The headers of each request, in the order of [requests]. */
    val requestHeaders: MutableList<com.sun.net.httpserver.Headers> = java.util.Collections.synchronizedList(mutableListOf())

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

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun data(): JsonObject = Json.parseToJsonElement(dataFile.readText()).jsonObject

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requestHeaders += exchange.requestHeaders
        requests += "${exchange.requestMethod} $path"
        val data = data()
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val customer = data["customer"]?.takeUnless { it is JsonNull }?.jsonObject
        val unauthorized = data["unauthorized"]?.jsonPrimitive?.boolean == true
        val body: JsonElement? = when (path.removePrefix("/api/").removeSuffix("/")) {
            "customer" -> if (unauthorized) null else buildJsonObject {
                put("customerLoginResource", customer?.let { login(it) } ?: JsonNull)
            }
            "customer/feeds" -> if (unauthorized) null else buildJsonObject {
                put("customerBadgesResource", buildJsonObject {
                    put("lineItemCount", customer?.count("cart") ?: 0)
                    put("wishlistItemCount", customer?.count("wishlist") ?: 0)
                })
            }
            "configuration/dynamic" -> buildJsonObject {
                put("dynamicConfigurationResource", buildJsonArray {
                    data["dynamicConfiguration"]?.jsonArray.orEmpty()
                        .filter { it.jsonObject["key"]?.jsonPrimitive?.content == query["key"] }
                        .forEach { add(it) }
                })
            }
            else -> return send(exchange, 404, "text/plain", "not served by the stand-in: $path")
        }
        if (body == null) return send(exchange, 401, "application/json", "{}")
        send(exchange, 200, "application/json", body.toString())
    }

    private fun login(customer: JsonObject) = buildJsonObject {
        listOf("customerId", "email", "firstName", "lastName").forEach { key -> customer[key]?.let { put(key, it) } }
        customer["email"]?.jsonPrimitive?.content?.let { put("emailHash", Integer.toHexString(it.lowercase().hashCode())) }
    }

    private fun JsonObject.count(list: String): Int =
        (this[list] as? JsonArray)?.sumOf { item -> item.jsonObject["quantity"]?.jsonPrimitive?.content?.toInt() ?: 1 } ?: 0

    private fun send(exchange: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
