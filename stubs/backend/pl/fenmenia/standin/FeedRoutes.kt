// Stand-in backend: the product feed (feed/personal, feed/category), the video feed's GraphQL query
// (FetchHackathonVideos) and the small video files its items point at.
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object FeedRoutes : Routes {
    override fun answer(call: Call): Reply? = when (call.path) {
        // every product of the feed that the request does not exclude
        "feed/personal" -> items(products(call).filter { it["id"].toString() !in call.json().strings("exclude") })
        // the category's products, one page from the request's offset
        "feed/category" -> call.json().jsonObject.let { request ->
            val category = request.getValue("category").jsonPrimitive.int
            items(products(call).filter { "$category" in it.strings("categories") }
                .drop(request.getValue("offset").jsonPrimitive.int).take(request.getValue("limit").jsonPrimitive.int))
        }
        else -> null
    }

    private fun products(call: Call): List<JsonObject> =
        call.data["feedProducts"]?.jsonArray.orEmpty().map { it.jsonObject }

    private fun items(products: List<JsonObject>) = Reply.json(buildJsonObject {
        put("items", JsonArray(products.map { product ->
            JsonObject(product.filterKeys { it in listOf("id", "name", "path", "imagePath") })
        }))
    })

    private fun JsonElement.strings(key: String): List<String> =
        (jsonObject[key] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }
}
