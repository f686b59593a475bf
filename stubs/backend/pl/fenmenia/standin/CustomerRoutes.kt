// Stand-in backend: the customer's login state and badge counts, and the dynamic configuration.
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object CustomerRoutes : Routes {
    override fun answer(call: Call): Reply? {
        val customer = customer(call.data)
        val unauthorized = call.data["unauthorized"]?.jsonPrimitive?.boolean == true
        return when (call.path) {
            "customer" -> if (unauthorized) Reply(401, "{}") else Reply.json(buildJsonObject {
                put("customerLoginResource", customer?.let { login(it) } ?: JsonNull)
            })
            "customer/feeds" -> if (unauthorized) Reply(401, "{}") else Reply.json(buildJsonObject {
                put("customerBadgesResource", buildJsonObject {
                    put("lineItemCount", customer?.count("cart") ?: 0)
                    put("wishlistItemCount", customer?.count("wishlist") ?: 0)
                })
            })
            "configuration/dynamic" -> Reply.json(buildJsonObject {
                put("dynamicConfigurationResource", buildJsonArray {
                    call.data["dynamicConfiguration"]?.jsonArray.orEmpty()
                        .filter { it.jsonObject["key"]?.jsonPrimitive?.content == call.query["key"] }
                        .forEach { add(it) }
                })
            })
            else -> null
        }
    }

    /** The logged-in customer, or null for a visitor. */
    fun customer(data: Data): JsonObject? = data["customer"]?.takeUnless { it is JsonNull }?.jsonObject

    private fun login(customer: JsonObject) = buildJsonObject {
        listOf("customerId", "email", "firstName", "lastName").forEach { key -> customer[key]?.let { put(key, it) } }
        customer["email"]?.jsonPrimitive?.content?.let { put("emailHash", Integer.toHexString(it.lowercase().hashCode())) }
    }

    private fun JsonObject.count(list: String): Int =
        (this[list] as? JsonArray)?.sumOf { item -> item.jsonObject["quantity"]?.jsonPrimitive?.content?.toInt() ?: 1 } ?: 0
}
