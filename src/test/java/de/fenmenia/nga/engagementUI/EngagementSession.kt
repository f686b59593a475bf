package de.fenmenia.nga.engagementUI

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import pl.fenmenia.AppSession
import pl.fenmenia.standin.StandInBackend

/** The app past its onboarding, then opened from the engagement app link [link] (below `app-link/`). */
fun openEngagementLink(backend: StandInBackend, link: String): AppSession {
    AppSession.pointAt(backend)
    return AppSession.launch().apply {
        perform("click:Go to the shop")
        perform("open:{app}app-link/$link")
    }
}

/** Waits (up to 10 steps) until [name] is on the screen. */
fun AppSession.waitFor(name: String) = repeat(10) { if (findNode(name) == null) perform("wait") }

/** The stand-in's engagement list [key] (played games), or the codes of its coupons. */
fun StandInBackend.engagement(key: String): List<String> = data["engagement"]!!.jsonObject[key]!!.jsonArray.map {
    if (key == "coupons") it.jsonObject["code"]!!.jsonPrimitive.content else it.jsonPrimitive.content
}
