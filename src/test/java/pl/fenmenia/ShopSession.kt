package pl.fenmenia

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import pl.fenmenia.standin.StandInBackend
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** The app against [backend] past the onboarding, on the shop's start page, then at the app link to [path] if given. */
fun startShop(backend: StandInBackend, path: String? = null): AppSession {
    AppSession.pointAt(backend)
    return AppSession.launch().apply {
        // the data stores outlive a test in the same JVM, so the onboarding may be done already
        if (findNode("Go to the shop") != null) perform("click:Go to the shop")
        path?.let { perform("open:{app}$it") }
    }
}

/** Sets the run's setting [key] to [json] (after [AppSession.pointAt]), as a fetched Remote Config would have it. */
fun setRemoteConfig(key: String, json: String) {
    val settings = File(System.getProperty("fenmenia.remoteConfig"))
    settings.writeText(JsonObject(Json.parseToJsonElement(settings.readText()).jsonObject + (key to Json.parseToJsonElement(json))).toString())
    FirebaseRemoteConfig.getInstance().fetchAndActivate()
}

/** The style ids on the stand-in customer's list [name] (cart or wishlist). */
fun StandInBackend.customerList(name: String): List<Long> =
    data["customer"]!!.jsonObject[name]!!.jsonArray.map { it.jsonObject["styleId"]!!.jsonPrimitive.content.toLong() }

/** The texts inside the node tagged [tag]. */
fun AppSession.textsIn(tag: String): List<String> {
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    return findNode(tag)?.let { texts(it) }.orEmpty()
}

/** Waits (a few rounds at most) until a node called [name] shows; each round draws the screen, as a device would. */
fun AppSession.waitFor(name: String) {
    val png = File.createTempFile("screen", ".png").apply { deleteOnExit() }
    repeat(10) { if (findNode(name) == null) { writePng(png); perform("wait") } }
    checkNotNull(findNode(name)) { "no '$name' on the screen:\n${screenText()}" }
}

/** What [step] prints, e.g. the intents that leave the app. */
fun AppSession.output(step: String): String {
    val out = ByteArrayOutputStream()
    val console = System.out
    System.setOut(PrintStream(out, true))
    try { perform(step) } finally { System.setOut(console) }
    return out.toString()
}
