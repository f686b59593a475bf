// Stand-in backend: the engagement games' state (which games the customer may still play), the coupon store, and the
// Brame events that the Brame page's script reports (posted to the API base, where the shoppingappkit BrameApi sends them).
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object EngagementRoutes : Routes {
    override fun answer(call: Call): Reply? = when {
        call.path == "engagement/game-manager" && call.method == "GET" -> {
            val gameId = call.query["gameId"] ?: return Reply(400, "{\"error\":\"gameId missing\"}")
            // a game the shop offers, not played yet
            Reply.json(JsonPrimitive(gameId in list(call.data, "games") && gameId !in list(call.data, "played")))
        }
        call.path == "engagement/game-manager" && call.method == "POST" -> played(call)
        call.path == "engagement/coupon-store" && call.method == "GET" ->
            Reply.json(engagement(call.data)["coupons"] ?: JsonArray(emptyList()))
        call.path == "" && call.method == "POST" && "eventName" in call.body -> {
            val event = call.json().jsonObject
            call.data.update("brameEvents") { JsonArray((it as? JsonArray).orEmpty() + event) }
            Reply(200, "")
        }
        else -> null
    }

    /** A played game: it is no longer offered, and the coupon it won joins the customer's coupons. */
    private fun played(call: Call): Reply {
        val result = call.json().jsonObject
        val gameId = result["gameId"]?.jsonPrimitive?.content ?: return Reply(400, "{\"error\":\"gameId missing\"}")
        if (gameId !in list(call.data, "games")) return Reply(404, "{\"error\":\"no game $gameId\"}")
        call.data.update("engagement") { old ->
            val engagement = (old as? JsonObject) ?: JsonObject(emptyMap())
            val coupon = result["coupon"]?.takeUnless { it is JsonNull }
            JsonObject(engagement + mapOf(
                "played" to JsonArray(list(engagement, "played").map(::JsonPrimitive) + JsonPrimitive(gameId)),
                "coupons" to JsonArray(engagement["coupons"]?.jsonArray.orEmpty() + listOfNotNull(coupon)),
            ))
        }
        return Reply(200, "")
    }

    private fun engagement(data: Data): JsonObject = (data["engagement"] as? JsonObject) ?: buildJsonObject { put("games", JsonArray(emptyList())) }

    private fun list(data: Data, key: String) = list(engagement(data), key)

    private fun list(engagement: JsonObject, key: String): List<String> =
        engagement[key]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
}
