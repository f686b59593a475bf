// Stand-in backend: the shop's category tree (shop-structure/), the search suggestions for a typed text and the
// banderole of a screen, computed from the data file's "shopStructure", "searchTerms" and "banderoles".
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object AssortmentRoutes : Routes {
    override fun answer(call: Call): Reply? = when {
        // "shopStructure": null makes the category tree fail, as a backend error would
        call.path == "shop-structure" -> when (val tree = call.data["shopStructure"]) {
            null, is JsonNull -> Reply(503, "{}")
            else -> Reply.json(tree)
        }
        call.path == "shop-structure/search/suggestions" -> Reply.json(buildJsonObject {
            put("suggestions", JsonArray(suggestions(call.data, call.query["searchTerm"].orEmpty()).map { JsonPrimitive(it) }))
        })
        // the banderole API is called at the API base itself, with the screen as a parameter
        call.path == "" && "screen" in call.query -> Reply.json(buildJsonObject {
            put("banderole", call.data["banderoles"]?.jsonObject?.get(call.query["screen"]) ?: JsonNull)
        })
        else -> null
    }

    /** The search terms and category titles that contain [text] (ignoring case), those starting with it first. */
    fun suggestions(data: Data, text: String): List<String> {
        val term = text.trim()
        if (term.isEmpty()) return emptyList()
        val terms = (data["searchTerms"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content } +
            titles((data["shopStructure"] as? JsonObject)?.get("categories"))
        return terms.distinct().filter { it.contains(term, ignoreCase = true) }
            .sortedBy { !it.startsWith(term, ignoreCase = true) }.take(MAX_SUGGESTIONS)
    }

    private fun titles(categories: JsonElement?): List<String> = (categories as? JsonArray).orEmpty().flatMap {
        listOf(it.jsonObject["title"]!!.jsonPrimitive.content) + titles(it.jsonObject["categories"])
    }

    private const val MAX_SUGGESTIONS = 8
}
