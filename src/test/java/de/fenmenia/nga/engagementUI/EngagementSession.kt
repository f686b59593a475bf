package de.fenmenia.nga.engagementUI

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import pl.fenmenia.standin.StandInBackend

/** The stand-in's engagement list [key] (played games), or the codes of its coupons. */
fun StandInBackend.engagement(key: String): List<String> = data["engagement"]!!.jsonObject[key]!!.jsonArray.map {
    // Coupons are objects, so only their code is taken; every other list holds plain strings. A
    // missing key throws on the !!.
    if (key == "coupons") it.jsonObject["code"]!!.jsonPrimitive.content else it.jsonPrimitive.content
}
