// Stand-in backend: the push service's message center. It sends the data's "inboxMessages" to the device's inbox (the
// Airship SDK stand-in's, as the push service delivers a campaign) and serves each message's body page
// (inbox/<id>/body), which the app's message detail shows in a WebView.
package pl.fenmenia.standin

import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.Instant
import java.util.Date

object InboxRoutes : Routes {
    override fun answer(call: Call): Reply? {
        val (id, page) = call.below("inbox")?.takeIf { it.size == 2 } ?: return null
        if (page != "body") return null
        val message = messages(call.data).firstOrNull { it.text("id") == id } ?: return Reply(404, "no message $id", "text/plain")
        return Reply(200, "<html><body><h1>${message.text("title")}</h1><p>${message.text("body")}</p></body></html>", "text/html")
    }

    /** Sends every message of the data to the app's inbox, as the push service does when a campaign goes out. */
    fun send(backend: StandInBackend) = messages(backend.data).forEach {
        val id = it.text("id")!!
        MessageCenter.shared().inbox.receive(
            Message(id, it.text("title")!!, it.text("subtitle"), Date.from(Instant.parse(it.text("sentDate"))), null, null,
                "${backend.root}inbox/$id/body"),
            read = it["read"]?.jsonPrimitive?.boolean == true,
        )
    }

    private fun messages(data: Data): List<JsonObject> = data["inboxMessages"]?.jsonArray.orEmpty().map { it.jsonObject }

    private fun JsonObject.text(key: String): String? = this[key]?.jsonPrimitive?.content
}
