// Stand-in backend: the customer's cart and wishlist (read and changed in data.json's customer.cart and
// customer.wishlist, which the customer routes count for the badges), the last viewed products (REST list and delete,
// and the GraphQL query FetchLastViewedProducts) and the For You page, all built from the products in data.json.
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object CartRoutes : Routes {
    override fun answer(call: Call): Reply? {
        val customer = CustomerRoutes.customer(call.data)
        val cart = call.below("cart")
        val wishlist = call.below("wishlist")
        val lastViewed = call.below("last-viewed-products")
        return when {
            // the shoppingappkit cart client's add: one more of the product, or a new line
            cart != null && call.method == "POST" && customer != null -> {
                val styleId = call.json().jsonObject["productId"]!!.jsonPrimitive.long
                changeList(call, "cart") { lines ->
                    val line = lines.find { it.styleId == styleId }
                    if (line == null) lines + line(styleId, product(call.data, styleId)?.get("name"), 1)
                    else lines.map { if (it === line) line(styleId, it["name"], it.quantity + 1) else it }
                }
                Reply.json(buildJsonObject { put("continueShopping", JsonNull) })
            }
            // the web basket's changes of a line: DELETE removes it, PUT {"quantity": n} sets its quantity
            cart?.size == 1 && customer != null && call.method in setOf("DELETE", "PUT") -> {
                val styleId = cart[0].toLongOrNull() ?: return Reply(404, "{}")
                val quantity = if (call.method == "PUT") call.json().jsonObject["quantity"]!!.jsonPrimitive.long else 0L
                if (customer.list("cart").none { it.styleId == styleId }) return Reply(404, "{}")
                changeList(call, "cart") { lines ->
                    lines.mapNotNull { if (it.styleId != styleId) it else line(styleId, it["name"], quantity).takeIf { quantity > 0 } }
                }
                Reply(204, "")
            }
            // the shoppingappkit wishlist client: the style ids on the list
            wishlist?.isEmpty() == true && call.method == "GET" -> if (customer == null) Reply(401, "{}") else
                Reply.json(buildJsonObject {
                    putJsonArray("items") { customer.list("wishlist").forEach { add(buildJsonObject { put("styleId", it.styleId) }) } }
                })
            wishlist?.isEmpty() == true && call.method == "POST" && customer != null -> {
                val styleId = call.json().jsonObject["styleId"]!!.jsonPrimitive.long
                changeList(call, "wishlist") { items ->
                    if (items.any { it.styleId == styleId }) items
                    else items + buildJsonObject { put("styleId", styleId); product(call.data, styleId)?.get("name")?.let { put("name", it) } }
                }
                Reply(204, "")
            }
            wishlist?.size == 1 && call.method == "DELETE" && customer != null -> {
                val styleId = wishlist[0].toLongOrNull()
                if (customer.list("wishlist").none { it.styleId == styleId }) return Reply(404, "{}")
                changeList(call, "wishlist") { items -> items.filter { it.styleId != styleId } }
                Reply(204, "")
            }
            lastViewed?.isEmpty() == true && call.method == "GET" -> Reply.json(buildJsonArray {
                lastViewedProducts(call.data).forEach { product ->
                    add(buildJsonObject {
                        put("id", product.styleId)
                        listOf("name", "path", "price", "imagePath").forEach { key -> put(key, product[key] ?: JsonNull) }
                        put("isAvailable", product["available"]?.jsonPrimitive?.content != "false")
                        put("isOnWishlist", customer?.list("wishlist").orEmpty().any { it.styleId == product.styleId })
                    })
                }
            })
            lastViewed?.size == 1 && call.method == "DELETE" -> {
                val styleId = lastViewed[0].toLongOrNull()
                val ids = call.data["lastViewedProducts"]?.jsonArray.orEmpty()
                if (ids.none { it.jsonPrimitive.long == styleId }) return Reply(404, "{}")
                call.data.update("lastViewedProducts") { JsonArray(ids.filter { it.jsonPrimitive.long != styleId }) }
                Reply(204, "")
            }
            call.path == "graphql" && call.method == "POST" -> graphql(call)
            call.path == "for-you" && call.method == "GET" -> Reply.json(buildJsonObject {
                putJsonArray("carousels") {
                    call.data["forYou"]?.jsonArray.orEmpty().forEach { carousel -> add(forYouCarousel(call, carousel.jsonObject, customer)) }
                }
            })
            else -> null
        }
    }

    /** The GraphQL operations of this area; null for the others, which the next routes answer. */
    private fun graphql(call: Call): Reply? {
        if (call.json().jsonObject["operationName"]?.jsonPrimitive?.content != "FetchLastViewedProducts") return null
        val customer = CustomerRoutes.customer(call.data)
        // an expired session, as for the customer routes
        if (call.data["unauthorized"]?.jsonPrimitive?.boolean == true) return Reply(401, "{}")
        return Reply.json(buildJsonObject {
            putJsonObject("data") {
                putJsonObject("context") {
                    put("customer", if (customer == null) JsonNull else buildJsonObject {
                        putJsonArray("lastViewedProducts") {
                            lastViewedProducts(call.data).forEach { product ->
                                add(buildJsonObject {
                                    put("id", product.styleId.toString())
                                    put("name", product["name"]!!)
                                    put("path", product["path"]!!)
                                    put("price", product["price"]?.let { buildJsonObject { put("formatted", it) } } ?: JsonNull)
                                    putJsonArray("images") {
                                        product["imagePath"]?.let { path ->
                                            add(buildJsonObject { put("id", "1"); put("url", call.root + path.jsonPrimitive.content); put("type", "MODEL") })
                                        }
                                    }
                                    putJsonObject("availability") {
                                        put("deliverable", product["available"]?.jsonPrimitive?.content != "false")
                                        put("hint", JsonNull)
                                    }
                                })
                            }
                        }
                    })
                }
            }
        })
    }

    private fun forYouCarousel(call: Call, carousel: JsonObject, customer: JsonObject?) = buildJsonObject {
        listOf("title", "subtitle", "infoText").forEach { key -> put(key, carousel[key] ?: JsonNull) }
        putJsonArray("items") {
            carousel["items"]?.jsonArray.orEmpty().mapNotNull { product(call.data, it.jsonPrimitive.long) }.forEach { product ->
                add(buildJsonObject {
                    put("productId", product.styleId)
                    put("name", product["name"]!!)
                    put("path", product["path"]!!)
                    put("price", product["price"]?.let { buildJsonObject { put("formatted", it) } } ?: JsonNull)
                    put("formerPrice", product["formerPrice"]?.let { buildJsonObject { put("formatted", it) } } ?: JsonNull)
                    listOf("priceDiscount", "priceExtraInfo").forEach { key -> put(key, product[key] ?: JsonNull) }
                    putJsonArray("images") { product["imagePath"]?.let { add(JsonPrimitive(call.root + it.jsonPrimitive.content)) } }
                    put("isOnWishlist", customer?.list("wishlist").orEmpty().any { it.styleId == product.styleId })
                    put("benefitTags", product["benefitTags"] ?: JsonArray(emptyList()))
                })
            }
        }
    }

    private fun lastViewedProducts(data: Data): List<JsonObject> =
        data["lastViewedProducts"]?.jsonArray.orEmpty().mapNotNull { product(data, it.jsonPrimitive.long) }

    private fun product(data: Data, styleId: Long): JsonObject? =
        data["products"]?.jsonArray.orEmpty().map { it.jsonObject }.find { it.styleId == styleId }

    private fun line(styleId: Long, name: JsonElement?, quantity: Long) = buildJsonObject {
        put("styleId", styleId)
        name?.let { put("name", it) }
        put("quantity", quantity)
    }

    /** Replaces the customer's [list] with what [change] makes of it. */
    private fun changeList(call: Call, list: String, change: (List<JsonObject>) -> List<JsonObject>) =
        call.data.update("customer") { customer ->
            val fields = customer!!.jsonObject
            JsonObject(fields + (list to JsonArray(change(fields.list(list)))))
        }

    private fun JsonObject.list(name: String): List<JsonObject> = (this[name] as? JsonArray).orEmpty().map { it.jsonObject }

    private val JsonObject.styleId: Long? get() = (this["styleId"] ?: this["id"])?.jsonPrimitive?.content?.toLongOrNull()

    private val JsonObject.quantity: Long get() = this["quantity"]?.jsonPrimitive?.long ?: 1
}
