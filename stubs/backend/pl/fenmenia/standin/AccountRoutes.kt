// Stand-in backend: the account page's data (MyFenmeniaAPI, a GET of the API base) and the newsletter subscription
// (NewsletterAPI, a POST of SubscribeToNewsletterRequest to the API base), from the "account" key of the data, and
// the shop's log-out page (the profile's `logout` URL), which ends the customer's session.
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object AccountRoutes : Routes {
    override fun answer(call: Call): Reply? {
        if (call.path == "logout.htm" && call.method == "GET") {
            // the session ends: the next customer read is a visitor's; the page's meta tag tells the app's script so
            call.data.update("customer") { JsonNull }
            return Reply(200, "<html><head><meta name=\"loginStatus\" content=\"-1\"></head><body></body></html>", "text/html")
        }
        if (call.path != "") return null
        val account = call.data["account"]?.jsonObject ?: JsonObject(emptyMap())
        val subscribers = (account["newsletterSubscribers"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content.lowercase() }
        return when (call.method) {
            "GET" -> {
                val email = CustomerRoutes.customer(call.data)?.get("email")?.jsonPrimitive?.content?.lowercase()
                Reply.json(buildJsonObject {
                    // a logged-in customer who has not subscribed yet is asked for the newsletter
                    put("askForNewsletterPermission", email != null && email !in subscribers)
                    put("useSpecialGreeting", account["specialGreeting"]?.jsonPrimitive?.boolean == true)
                    put("lastOrder", account["lastOrder"] ?: JsonNull)
                })
            }
            "POST" -> {
                val email = call.json().jsonObject["email"]?.jsonPrimitive?.content.orEmpty().trim()
                if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) {
                    return Reply.json(buildJsonObject {
                        put("message", "invalid e-mail address")
                        put("fieldErrors", buildJsonObject { put("email", "invalid") })
                    }, 422)
                }
                call.data.update("account") { old ->
                    val current = old as? JsonObject ?: JsonObject(emptyMap())
                    JsonObject(current + ("newsletterSubscribers" to JsonArray(
                        (current["newsletterSubscribers"] as? JsonArray).orEmpty() + JsonPrimitive(email),
                    )))
                }
                Reply.json(JsonObject(emptyMap()))
            }
            else -> null
        }
    }
}
