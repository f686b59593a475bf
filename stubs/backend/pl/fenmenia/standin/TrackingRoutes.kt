// Stand-in backend: the tracking service. A Trinity event (POST landmarks/<schema name>?timestamp=) is kept in the
// data under "trinityEvents" and answered as created.
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object TrackingRoutes : Routes {
    override fun answer(call: Call): Reply? {
        val name = call.below("landmarks")?.singleOrNull()?.takeIf { call.method == "POST" } ?: return null
        val event = buildJsonObject {
            put("name", name)
            put("timestamp", call.query["timestamp"]?.toLongOrNull())
            put("body", call.json())
        }
        call.data.update("trinityEvents") { JsonArray((it as? JsonArray).orEmpty() + event) }
        return Reply.json(buildJsonObject {
            put("created", true)
            put("name", name)
        })
    }
}
