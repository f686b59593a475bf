// Stand-in backend: the landmark tracking calls (LandmarkApi) and the A/A test setup (AATestingAPI).
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put

object LandmarkRoutes : Routes {
    override fun answer(call: Call): Reply? {
        val landmark = call.below("tracking/landmark")?.singleOrNull()
        return when {
            landmark != null && call.method == "PUT" -> {
                // a landmark is created once per customer; later writes of the same name find it there
                val known = call.data["landmarks"]?.jsonArray.orEmpty().any { (it as? JsonPrimitive)?.content == landmark }
                if (!known) call.data.update("landmarks") { JsonArray((it as? JsonArray).orEmpty() + JsonPrimitive(landmark)) }
                Reply.json(buildJsonObject {
                    put("created", !known)
                    put("name", landmark)
                })
            }
            call.path == "testing/setupTest" && call.method == "POST" -> {
                call.data.update("aaTesting") { call.json() }
                Reply(200, "{}")
            }
            else -> null
        }
    }
}
