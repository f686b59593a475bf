// Stand-in backend: the shop's privacy (consent) state and the consent banner's texts (ConsentApi).
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object ConsentRoutes : Routes {
    override fun answer(call: Call): Reply? = when (call.path) {
        "privacy" -> when (call.method) {
            "GET" -> Reply.json(optInState(privacy(call.data)))
            "PUT" -> {
                // the answer is kept: the banner is not asked for again, and the flags follow the answer
                val acceptAll = call.json().jsonObject["acceptAll"]?.jsonPrimitive?.boolean ?: false
                call.data.update("privacy") { JsonObject(privacy(call.data) + buildJsonObject {
                    put("answered", true)
                    put("acceptAll", acceptAll)
                }) }
                Reply.json(optInState(privacy(call.data)))
            }
            else -> null
        }
        "privacy/bannertext" -> privacy(call.data)["bannerText"]?.let { Reply.json(it) }
        else -> null
    }

    private fun privacy(data: Data): JsonObject = data["privacy"]?.jsonObject ?: JsonObject(emptyMap())

    private fun optInState(privacy: JsonObject) = buildJsonObject {
        val answered = privacy["answered"]?.jsonPrimitive?.booleanOrNull == true
        val allowed = answered && privacy["acceptAll"]?.jsonPrimitive?.booleanOrNull == true
        put("showConsentBanner", !answered)
        put("googleAnalyticsAllowed", allowed)
        put("adjustAllowed", allowed)
        put("airshipAllowed", allowed)
    }
}
