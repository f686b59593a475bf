// Stand-in backend: the product feed (feed/personal, feed/category), the video feed's GraphQL query
// (FetchHackathonVideos) and the small video files its items point at.
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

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
        // one page of the video feed: the items from the request's skip, limit of them
        "graphql" -> call.json().jsonObject.takeIf { it["operationName"]?.jsonPrimitive?.content == "FetchHackathonVideos" }
            ?.let { videos(call, it.getValue("variables").jsonObject) }
        else -> call.below("videofeed")?.singleOrNull()?.let { file ->
            // a video's small stand-in bytes (no real video: the players under test are not meant to decode them)
            if (call.data["videoFeed"]?.jsonArray.orEmpty().any { it.jsonObject["video"]?.jsonPrimitive?.content == file })
                Reply(200, "stand-in video $file".toByteArray(), "video/mp4") else Reply(404, "{}")
        }
    }

    /**
     * The request's GraphQL query text is never read, so the reply always has this fixed set of
     * fields, unlike a GraphQL server, which returns only the fields the query selects.
     */
    private fun videos(call: Call, variables: JsonObject): Reply {
        val products = products(call).associateBy { it.getValue("id").jsonPrimitive.content }
        val page = call.data["videoFeed"]?.jsonArray.orEmpty().map { it.jsonObject }
            .drop(variables.getValue("skip").jsonPrimitive.int).take(variables.getValue("limit").jsonPrimitive.int)
        return Reply.json(buildJsonObject {
            putJsonObject("data") { putJsonObject("context") { putJsonObject("videoFeed") {
                put("items", JsonArray(page.map { video ->
                    buildJsonObject {
                        put("name", video.getValue("name"))
                        put("url", call.root + "videofeed/" + video.getValue("video").jsonPrimitive.content)
                        put("products", JsonArray(video.strings("products").mapNotNull(products::get).map { product ->
                            buildJsonObject {
                                put("id", product.getValue("id").jsonPrimitive.content)
                                put("name", product.getValue("name"))
                                put("path", product.getValue("path"))
                                put("price", product["price"]?.let { buildJsonObject { put("formatted", it) } } ?: JsonNull)
                                put("images", JsonArray(listOf(buildJsonObject { put("url", call.root + product.getValue("imagePath").jsonPrimitive.content) })))
                            }
                        }))
                    }
                }))
            } } }
        })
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
