package pl.fenmenia

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.RuntimeEnvironment
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.double
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.long
import kotlin.concurrent.thread
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import pl.fenmenia.standin.InboxRoutes
import pl.fenmenia.standin.StandInBackend
import java.io.File
import timber.log.Timber
import java.time.Duration

/**
 * Runs the app under Robolectric the way a person would: launches the manifest's launcher activity (or opens a
 * deep link), follows every activity that one starts, and prints the screen as text after each step.
 * Not a test of its own: `tools/start.sh` runs it with the steps in the system property `driver.steps`
 * (separated by `;;`): `click:<text or test tag>` (or a views dialog's button by its text; a node off screen is scrolled
 * to), `type:<text or test tag>=<value>`, `back`, `wait`,
 * `link:<url>` (the link opened while the app runs, as from a notification or another app), `permission:grant` or
 * `permission:deny` (the answer to the permission the app asked for last), and
 * `js:<interface>.<method>(<json args>)`, which calls the JavaScript interface object the app added to the WebView
 * on screen, as the page's own script would (Robolectric runs no JavaScript), `web:<METHOD> <path>`, a call of that
 * page's script to the shop (below api/), `swipe:<text or test tag>`, which swipes that row away, and
 * `clickNext:<text or test tag>`, which clicks the first clickable after that node (an icon button without a label),
 * and `open:<link>`, which opens a link with the app as a tap on it elsewhere would (`{app}` in it stands for the app
 * link to the stand-in's shop).
 * The stand-in backend (stubs/backend) answers the app's calls from `driver.data` (default stubs/backend/data.json).
 * `driver.link` opens that URL as the launch intent's data (`{web}` and `{api}` in it stand for the stand-in's web
 * and API base); `driver.png` names a directory for PNGs of each screen; `driver.grant` lists permissions the app
 * holds. The step `screenshot` tells the top activity's screen capture callbacks that the user took a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartDriver {

    @Test
    fun run() {
        // A blank property counts as unset.
        val backend = StandInBackend(File(System.getProperty("driver.data")?.takeIf { it.isNotBlank() } ?: "stubs/backend/data.json"))
        AppSession.pointAt(backend)
        InboxRoutes.send(backend)
        val link = System.getProperty("driver.link")?.takeIf { it.isNotBlank() }
            ?.replace("{web}", backend.root.replaceFirst("http:", "https:"))?.replace("{api}", backend.root + "api/")
        val app = AppSession.launch(link)
        val pngDir = System.getProperty("driver.png")?.takeIf { it.isNotBlank() }?.let { File(it).apply { mkdirs() } }
        var index = 0
        // index only moves on when a PNG is written, so the files are numbered from 0 without
        // gaps.
        fun show(title: String) {
            println("=== $title")
            println(app.screenText())
            pngDir?.let { app.writePng(File(it, "screen-${index++}.png")) }
        }
        show("start")
        // Steps are trimmed and empty ones skipped, so a trailing ;; is harmless; with no
        // property, only the start screen prints.
        System.getProperty("driver.steps").orEmpty().split(";;").map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { step ->
                app.perform(step)
                show(step)
            }
        println("=== calls to the stand-in backend")
        // Printed from a copy, so calls still arriving do not change the list while it is
        // iterated.
        backend.requests.toList().forEach { println(it) }
    }
}

/** The running app: the live activities, in the order they were started. */
class AppSession private constructor() {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * The activity started last that is still live; null when none is.
     */
    val top: Activity? get() = controllers.lastOrNull()?.get()

    /** The intents that left the app, in order. */
    val outsideIntents = mutableListOf<Intent>()

    /**
     * These fields outlive sessions and the application objects of the tests run in the same JVM.
     */
    companion object {
        /** The application the manifest's providers were installed for: Robolectric makes a new one per test. */
        private var providersInstalledFor: Application? = null
        private var providersInstalled = false
        private var backendRoot = ""

        /** [link] with `{web}`, `{api}` and `{app}` standing for the stand-in's web base, API base and app links. */
        fun expand(link: String): String = link.replace("{web}", backendRoot.replaceFirst("http:", "https:"))
            .replace("{api}", backendRoot + "api/").replace("{app}", backendRoot.replaceFirst("http:", "fenmenia:"))

        /**
         * Points the app's base URLs at [backend]: the Remote Config stand-in reads its fetched values from the file
         * named by `fenmenia.remoteConfig`, here the project's `config/remote-config.json` plus the base URL.
         */
        /** The stand-in the app was last pointed at. */
        var backend: StandInBackend? = null

        // With no config file the settings start empty. baseUrl and fenmeniaApi come last in the
        // map sum, so they replace any keys of the same name in the file.
        fun pointAt(backend: StandInBackend) {
            backendRoot = backend.root
            this.backend = backend
            val settings = File("config/remote-config.json").takeIf { it.exists() }
                ?.let { Json.parseToJsonElement(it.readText()).jsonObject }.orEmpty()
            // A new file on every call, deleted when the JVM exits.
            val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
            file.writeText(JsonObject(settings + ("baseUrl" to JsonPrimitive(backend.baseUrlConfiguration)) +
                ("fenmeniaApi" to JsonPrimitive(backend.graphqlConfiguration))).toString())
            System.setProperty("fenmenia.remoteConfig", file.path)
            // as on a device that fetched them in an earlier run: Remote Config starts with these values active
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }

        fun launch(link: String? = null): AppSession = AppSession().apply {
            // frames only as the clock moves on: the splash screen cancels every draw while it stays up, which would
            // otherwise schedule the next frame at once and keep the looper busy for ever
            ShadowChoreographer.setPaused(true)
            // the app's warnings and errors go with the screens
            if (Timber.treeCount == 0) Timber.plant(object : Timber.Tree() {
                // Only WARN and above, and only the message; a throwable is not printed. treeCount
                // keeps a second launch from planting a second tree.
                override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                    if (priority >= Log.WARN) println("[app] $message")
                }
            })
            // the permissions the run grants the app, as the user would have (driver.grant, comma-separated)
            System.getProperty("driver.grant").orEmpty().split(',').filter { it.isNotBlank() }
                .forEach { shadowOf(app).grantPermissions(it.trim()) }
            // Providers come before the first activity, as Android creates them before any
            // activity.
            installProviders()
            // a phone's accelerometer (Robolectric's sensor manager starts with no sensors)
            shadowOf(app.getSystemService(android.hardware.SensorManager::class.java))
                .addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
            val intent = if (link == null) {
                app.packageManager.getLaunchIntentForPackage(app.packageName)
                    ?: error("no launcher activity in the manifest")
            } else {
                // Tying the intent to the app's package makes resolution pick the app's own
                // activity that filters for the link.
                Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
            }
            start(intent)
            settle()
        }
    }

    /**
     * Android creates the manifest's content providers (androidx.startup's InitializationProvider among them) when
     * the app's process starts; Robolectric leaves that to the test, so the driver does it, once per process. A test
     * after another one gets a new application in the same JVM: what the earlier process started (Koin, the
     * initializers androidx.startup remembers as run) is stopped first, as a new process would not have it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun installProviders() {
        // Same application: this process already has its providers.
        if (providersInstalledFor === app) return
        if (providersInstalledFor != null) {
            org.koin.core.context.GlobalContext.stopKoin()
            // Clears the AppInitializer singleton by reflection, so the initializers run again for
            // the new application.
            androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            com.google.firebase.FirebaseApp.clearInstancesForTest()
        }
        // Set before the providers are created.
        providersInstalledFor = app
        // a device's CookieManager may be called from any thread; Robolectric's keeps its cookies in a plain list, which
        // the app's parallel OkHttp calls (SyncedCookieJar) would change while another call reads it
        org.robolectric.shadows.ShadowCookieManager::class.java.getDeclaredField("cookieManager")
            .apply { isAccessible = true }.set(null, ThreadSafeCookieManager())
        // Android binds the services of the manifest that the app binds to; Robolectric hands a bind no service of its
        // own, so the driver binds Firebase Sessions' lifecycle service (Crashlytics' sessions talk to it)
        val sessions = Intent(app, com.google.firebase.sessions.SessionLifecycleService::class.java)
            .setAction(android.os.Process.myPid().toString()).setPackage(app.packageName)
        // The intent given here must equal the app's own bind intent: component, package and an
        // action holding the process id.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sessions, sessions.component,
            Robolectric.setupService(com.google.firebase.sessions.SessionLifecycleService::class.java).onBind(sessions))
        // in the order Android creates them: the higher initOrder first
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }.forEach {
                // create(it) hands the provider its ProviderInfo, authority included.
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent, byApp: Boolean = false) {
        // a web link the app itself opens goes to the browser: the app's https filter is no verified app link
        val toBrowser = byApp && intent.component == null && intent.`package` == null && intent.data?.scheme in setOf("http", "https")
        // An explicit component of the app wins; otherwise the first activity of the app that
        // matches the intent.
        val resolved = intent.component?.takeIf { it.packageName == app.packageName }?.className
            ?: app.packageManager.queryIntentActivities(intent, 0).firstOrNull { it.activityInfo.packageName == app.packageName }?.activityInfo?.name
        // The intent is recorded and printed, and no activity starts.
        if (resolved == null || toBrowser) {
            // an intent that leaves the app: a person would see another app (or the chooser) open
            println("--> outside intent: ${describe(intent)}")
            outsideIntents += intent
            return
        }
        val cls = Class.forName(resolved) as Class<out Activity>
        println("--> ${cls.simpleName}")
        // setup() takes the activity through create, start and resume, so it is on screen before
        // the next step.
        controllers += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Lets the main looper, background work and started activities run until the screen is quiet. */
    fun settle(rounds: Int = 40) {
        // Each round moves the looper clock 50 ms and sleeps 20 ms of real time. The default 40
        // rounds are 2 s of looper time and about 0.8 s of real time.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Compose lays out in the draw pass, which Robolectric skips for a view it does not see drawn again (as
            // after a tab switch): what a frame would lay out is laid out here; content of a screen closed in this round
            // (its back stack entry destroyed before the recomposition that removes it) is left to that recomposition
            windowRoots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().forEach {
                try { it.measureAndLayoutForTest() } catch (e: IllegalStateException) { Unit }
            }
            // The real sleep gives threads off the main looper time to deliver their results.
            Thread.sleep(20)
            // One started activity per round. byApp is true here, so web links the app opens go to
            // the browser.
            shadowOf(app).nextStartedActivity?.let { start(it, byApp = true) }
            // filter makes a copy, so removing from controllers while iterating is fine.
            controllers.filter { it.get().isFinishing }.forEach {
                it.pause().stop().destroy()
                controllers.remove(it)
            }
        }
    }

    /** Closes every activity, as when the user leaves the app; the process (and Koin) stays. */
    fun finishAll() {
        // The top one closes first, as the back stack would.
        controllers.asReversed().forEach { it.pause().stop().destroy() }
        controllers.clear()
    }

    fun perform(step: String) {
        // With no ':', the verb is the whole step and arg is empty. For "click:a:b" the arg is
        // "a:b".
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "click" -> {
                // a button of a dialog built from views (an AlertDialog) over the screen, as a person taps it
                windowRoots().drop(1).flatMap { views(it) }.filterIsInstance<TextView>()
                    .firstOrNull { it.isShown && it.isClickable && it.text.toString() == arg }?.let { it.performClick(); settle(); return }
                // A node not found is looked for by scrolling the first scrollable list.
                val node = findNode(arg) ?: scrollTo(arg) ?: error("nothing to click called '$arg'")
                // the node itself, else the closest clickable around it, else the first one inside it (a tab's tag
                // sits on the row that holds its clickable item)
                val clickable = (generateSequence(node) { it.parent } + descendants(node))
                    .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
                    ?: error("'$arg' is not clickable")
                // A click action without a lambda does nothing.
                clickable.config[SemanticsActions.OnClick].action?.invoke()
            }
            "type" -> {
                // The name ends at the first '=', so it cannot contain '='; the value may.
                val node = findNode(arg.substringBefore('=')) ?: error("no field called '$arg'")
                node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(arg.substringAfter('=')))
            }
            "back" -> (top as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: top?.finish()
            "wait" -> Unit
            "js" -> callJavaScriptInterface(arg)
            "load" -> loadPage()
            "swipePage" -> swipePage(arg)
            "shake" -> shake(arg.toIntOrNull() ?: 1)
            "intent" -> controllers.last().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(expand(arg))))
            "swipe" -> swipeAway(arg)
            "web" -> callAsWebPage(arg)
            "clickNext" -> clickNext(arg)
            "open" -> openAppLink(arg)
            "permission" -> answerPermissionRequest(arg == "grant")
            "screenshot" -> takeScreenshot()
            "link" -> openLink(arg)
            else -> error("unknown step '$step'")
        }
        // Every step ends with a settle, except a dialog button click, which settles and returns
        // early.
        settle()
    }

    /**
     * Calls `<interface>.<method>(<json args>)` on the JavaScript interface object added to a WebView on screen, on a
     * thread of its own as the WebView's JavaScript bridge does, while the main looper runs on.
     */
    private fun callJavaScriptInterface(call: String) {
        val name = call.substringBefore('.')
        val methodName = call.substringAfter('.').substringBefore('(')
        // Placeholders are expanded in the arguments only. For Bridge.post({"a":1}, 2), the name
        // is Bridge, the method post and the arguments [{"a":1},2]; they must be valid JSON
        // separated by commas.
        val args = Json.parseToJsonElement("[" + expand(call).substringAfter('(').substringBeforeLast(')') + "]").jsonArray
        // the page's WebView may still be coming up on a loaded machine: wait for it, 20 s at most
        val deadline = System.currentTimeMillis() + 20_000
        fun find() = webViews().firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface(name) }
        while (find() == null && System.currentTimeMillis() < deadline) settle(5)
        val target = find() ?: error("no JavaScript interface '$name' on the screen's WebViews")
        // The first public method whose name, arity and annotation all match; overloads of the
        // same arity are not told apart.
        val method = target.javaClass.methods.firstOrNull {
            it.name == methodName && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        } ?: error("'$name' has no JavaScript method $methodName with ${args.size} arguments")
        // Numbers and booleans are read from JSON primitives. A String parameter gets a JSON
        // string's content unquoted; for anything else it gets the JSON text, so {"a":1} arrives
        // as the text {"a":1}.
        val values = method.parameterTypes.zip(args).map { (type, arg) ->
            val primitive = arg as? JsonPrimitive
            when (type) {
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> primitive?.int
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> primitive?.long
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> primitive?.double
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> primitive?.float
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> primitive?.boolean
                // Every element must be a JSON primitive, or the cast throws.
                Array<String>::class.java -> arg.jsonArray.map { (it as JsonPrimitive).content }.toTypedArray()
                else -> if (primitive != null && primitive.isString) primitive.content else arg.toString()
            }
        }
        var failure: Throwable? = null
        // A call that waits on work posted to the main looper would hang if it ran on this thread;
        // here the looper is idled in 10 ms steps until the bridge thread ends.
        val bridge = thread(name = "JavaBridge") {
            try { println("js: $call -> ${method.invoke(target, *values.toTypedArray())}") } catch (t: Throwable) { failure = t }
        }
        while (bridge.isAlive) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            bridge.join(10)
        }
        // Rethrown on the test thread; an exception from the method itself arrives wrapped in
        // InvocationTargetException.
        failure?.let { throw it }
    }

    fun webViews(): List<WebView> = windowRoots().flatMap { views(it) }.filterIsInstance<WebView>()

    /**
     * What the system does when the user takes a screenshot: it tells the observer the top activity's screen
     * capture callbacks were registered with (Robolectric has no system side that would).
     */
    private fun takeScreenshot() {
        // These are private fields of the platform's Activity, read by reflection; null means no
        // callback was registered.
        val handler = Activity::class.java.getDeclaredField("mScreenCaptureCallbackHandler").apply { isAccessible = true }
            .get(top) ?: error("no screen capture callback registered by ${top?.javaClass?.simpleName}")
        val observer = handler.javaClass.getDeclaredField("mObserver").apply { isAccessible = true }.get(handler)
        observer.javaClass.getMethod("onScreenCaptured").invoke(observer)
        settle()
        // what the app asked the pages on screen to run in answer
        webViews().filter { it.isShown }.forEach { println("webview js=${shadowOf(it).lastEvaluatedJavascript}") }
    }

    /**
     * A chooser's target intent is described recursively inside it.
     */
    private fun describe(intent: Intent): String = listOfNotNull(
        intent.action?.let { "action=$it" },
        intent.data?.let { "data=$it" },
        intent.type?.let { "type=$it" },
        intent.`package`?.let { "package=$it" },
        intent.extras?.keySet()?.sorted()?.takeIf { it.isNotEmpty() }?.let { "extras=$it" },
        @Suppress("DEPRECATION") (intent.extras?.get(Intent.EXTRA_INTENT) as? Intent)?.let { "chooses from (${describe(it)})" },
    ).joinToString(" ")

    /** [measure]: lays out first what still waits for its frame (a scaffold composes its slots when measured). */
    fun semanticsRoots(measure: Boolean = false): List<SemanticsNode> =
        windowRoots().flatMap { views(it) }
            .filterIsInstance<ViewRootForTest>()
            .onEach { if (measure && it.isLifecycleInResumedState && it.hasPendingMeasureOrLayout) it.measureAndLayoutForTest() }
            .map { it.semanticsOwner.unmergedRootSemanticsNode }

    fun allNodes(measure: Boolean = false): List<SemanticsNode> = semanticsRoots(measure).flatMap { descendants(it).toList() }

    private fun descendants(node: SemanticsNode): Sequence<SemanticsNode> =
        generateSequence(listOf(node)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten()

    /**
     * A pass without layout first; the measured pass runs only when that finds nothing.
     */
    fun findNode(name: String): SemanticsNode? = findNode(name, allNodes()) ?: findNode(name, allNodes(measure = true))

    /**
     * An exact label on any node beats a partial one, so "Delete" picks the node labelled "Delete"
     * over "Delete all". The partial match ignores case.
     */
    private fun findNode(name: String, nodes: List<SemanticsNode>): SemanticsNode? =
        nodes.firstOrNull { labels(it).any { label -> label == name } }
            ?: nodes.firstOrNull { labels(it).any { label -> label.contains(name, ignoreCase = true) } }

    /**
     * Texts, the editable text, the test tag and content descriptions all count as labels.
     */
    private fun labels(node: SemanticsNode): List<String> = with(node.config) {
        getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(getOrNull(SemanticsProperties.EditableText)?.text, getOrNull(SemanticsProperties.TestTag)) +
            getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    fun screenText(): String = buildString {
        val activity = top ?: return "(no activity)"
        appendLine("activity: ${activity.javaClass.name}")
        val roots = semanticsRoots(measure = true)
        // A screen without Compose is described by its visible TextViews.
        if (roots.isEmpty()) {
            views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }
                .forEach { appendLine("  view text \"${it.text}\"") }
        }
        roots.forEach { appendNode(it, 1) }
        // dialogs built from views (an AlertDialog) over the screen
        windowRoots().drop(1).flatMap { views(it) }.filterIsInstance<TextView>().filter { it.isShown }
            .forEach { appendLine("  dialog text \"${it.text}\"") }
        webViews().filter { it.isShown }.forEach {
            val url = shadowOf(it).lastLoadedUrl
            // A cookie lookup that throws prints as no cookies.
            appendLine("  webview url=$url user-agent=\"${it.settings.userAgentString}\" cookies=\"${url?.let { u ->
                runCatching { android.webkit.CookieManager.getInstance().getCookie(u) }.getOrNull() }.orEmpty()}\" last script=${shadowOf(it).lastEvaluatedJavascript}")
        }
        windowRoots().flatMap { views(it) }.filterIsInstance<androidx.media3.ui.PlayerView>().filter { it.isShown }
            .forEach { appendLine("  player url=${it.player?.currentMediaItem?.localConfiguration?.uri}") }
    }

    /**
     * A node with none of these parts prints nothing and adds no indent, so its children sit at
     * its own depth. An indeterminate progress bar prints as "loading".
     */
    private fun StringBuilder.appendNode(node: SemanticsNode, depth: Int) {
        val c = node.config
        val parts = listOfNotNull(
            c.getOrNull(SemanticsProperties.TestTag)?.let { "tag=$it" },
            c.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.let { "text=\"$it\"" },
            c.getOrNull(SemanticsProperties.EditableText)?.let { "field=\"$it\"" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "desc=\"$it\"" },
            c.getOrNull(SemanticsProperties.Selected)?.let { if (it) "selected" else null },
            c.getOrNull(SemanticsActions.OnClick)?.let { "clickable" },
            c.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.let { if (it == ProgressBarRangeInfo.Indeterminate) "loading" else null },
        )
        if (parts.isNotEmpty()) appendLine("  ".repeat(depth) + parts.joinToString(" "))
        node.children.forEach { appendNode(it, if (parts.isNotEmpty()) depth + 1 else depth) }
    }

    fun writePng(file: File) {
        val view = top?.window?.decorView ?: return
        // Before the first layout the size is 0 and nothing is written, because createBitmap
        // rejects a zero size.
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The top activity's window, then the dialogs it shows (windows of their own, as a compose Dialog's). */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        // The activity's decor view comes first, so drop(1) leaves only dialogs.
        val decor = top?.window?.decorView ?: return emptyList()
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Reads the private list of all attached windows of the process by reflection.
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        fun activityOf(context: Context?): Activity? =
            context as? Activity ?: (context as? ContextWrapper)?.let { activityOf(it.baseContext) }
        // Only windows whose context unwraps to the top activity; windows of activities below it
        // are left out.
        return listOf(decor) + roots.filter { it !== decor && it.isAttachedToWindow && activityOf(it.context) === top }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    /** Scrolls the first scrollable list on screen down until [name] shows, as a person would to tap it; null at its end. */
    private fun scrollTo(name: String): SemanticsNode? {
        while (true) {
            val list = allNodes().firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null } ?: return null
            // Scrolls half the list's height per step; a false result means the end of the list,
            // and the search gives up.
            if (list.config[SemanticsActions.ScrollBy].action?.invoke(0f, list.size.height / 2f) != true) return null
            settle(2)
            findNode(name)?.let { return it }
        }
    }

    /** Scrolls the first scrollable on screen (a pager: by one page) up, down, left or right, as a swipe does. */
    private fun swipePage(direction: String) {
        // a pager that is still loading gets a few more rounds
        val pager = (0..5).firstNotNullOfOrNull {
            // Six tries, with a settle after each miss.
            allNodes().firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null || it.config.getOrNull(SemanticsActions.PageRight) != null } ?: null.also { settle() }
        } ?: error("nothing to swipe $direction")
        // a pager that moves by its page actions only (as the accessibility services page it)
        if (pager.config.getOrNull(SemanticsActions.ScrollBy) == null) {
            // Swiping up shows the next page down, so each direction maps to the opposite page
            // action.
            val page = mapOf("up" to SemanticsActions.PageDown, "down" to SemanticsActions.PageUp, "left" to SemanticsActions.PageRight, "right" to SemanticsActions.PageLeft)
            pager.config.getOrNull(page[direction] ?: error("swipePage:up, swipePage:down, swipePage:left or swipePage:right"))?.action?.invoke()
            return
        }
        val (width, height) = pager.size.width.toFloat() to pager.size.height.toFloat()
        // The finger's direction is the opposite of the scroll's. A swipe up on a list 800 high
        // scrolls by (0, 800).
        val (x, y) = mapOf("up" to (0f to height), "down" to (0f to -height), "left" to (width to 0f), "right" to (-width to 0f))[direction]
            ?: error("swipePage:up, swipePage:down, swipePage:left or swipePage:right")
        pager.config[SemanticsActions.ScrollBy].action?.invoke(x, y)
    }

    /**
     * Opens [link] (`{web}`/`{api}` as for `--link`) as a link the person taps elsewhere after leaving the app: its
     * screens close, the process stays, and the launcher activity gets the link as its intent's data, as Android hands
     * it a link the app is the shop's app for.
     */
    private fun openLink(link: String) {
        // The launcher gets the link by its explicit component, unlike openAppLink, which resolves
        // by package.
        finishAll()
        val url = link.replace("{web}", backendRoot.replaceFirst("http:", "https:")).replace("{api}", backendRoot + "api/")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setComponent(launcher))
    }

    /** Swipes the row holding [name] away to the start, with the touch events of a finger, as swipe-to-dismiss needs. */
    private fun swipeAway(name: String) {
        val node = findNode(name) ?: error("nothing to swipe called '$name'")
        // The root view whose semantics tree holds the node takes the touch events; top!! throws
        // when no activity is shown.
        val root = top!!.window.decorView.let { views(it) }.filterIsInstance<ViewRootForTest>()
            .first { descendants(it.semanticsOwner.unmergedRootSemanticsNode).any { n -> n.id == node.id } }.view
        val x = node.boundsInRoot.center.x
        val y = node.boundsInRoot.center.y
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, dx: Float, time: Long) =
            MotionEvent.obtain(start, start + time, action, x + dx, y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0f, 0)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, -root.width * it / 10f, it * 16L) }
        // Lifted at full width, 176 ms after the down.
        send(MotionEvent.ACTION_UP, -root.width.toFloat(), 176)
    }

    /** Sends `<METHOD> <path below api/>` to the stand-in, as the script of the shop's web page on screen would. */
    private fun callAsWebPage(call: String) {
        // "GET cart" becomes a GET of <root>api/cart; only the response code is read. backend!!
        // throws if pointAt never ran.
        val connection = java.net.URL(backend!!.root + "api/" + call.substringAfter(' ')).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = call.substringBefore(' ')
        println("web: $call -> ${connection.responseCode}")
    }

    /** Clicks the first clickable node after [name] in the screen's order, such as the unlabeled heart on an image. */
    private fun clickNext(name: String) {
        val nodes = allNodes()
        val node = findNode(name) ?: error("nothing called '$name'")
        nodes.drop(nodes.indexOfFirst { it.id == node.id } + 1).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?.let { it.config[SemanticsActions.OnClick].action?.invoke() } ?: error("nothing clickable after '$name'")
    }

    /** Opens [link] with the app, as a tap on the link in another app does; `{app}` stands for the app link to the shop. */
    private fun openAppLink(link: String) {
        finishAll()
        start(Intent(Intent.ACTION_VIEW, Uri.parse(expand(link))).setPackage(app.packageName))
    }

    /** Shakes the device [times] times: accelerometer readings well above gravity, as a shake gives. */
    private fun shake(times: Int) {
        val manager = app.getSystemService(android.hardware.SensorManager::class.java)!!
        val accelerometer = manager.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER)
        // Six readings per shake at 60 ms apart. A magnitude near 24.4 m/s² is about 2.5 times
        // gravity.
        repeat(times * 6) {
            shadowOf(manager).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(20f, 10f, 9.81f))
                .setTimestamp((shakeClock++) * 60_000_000L).build())
        }
    }

    /**
     * Kept across calls, so timestamps keep rising from one shake to the next.
     */
    private var shakeClock = 0L

    /**
     * Answers the permission request the app made last (`permission:grant` or `permission:deny`), as a person would
     * in the system's dialog: Robolectric's permission shadow grants or denies it, and the activity gets the result.
     */
    private fun answerPermissionRequest(grant: Boolean) {
        val activity = top ?: error("no activity")
        val request = shadowOf(activity).lastRequestedPermission ?: error("the app asked for no permission")
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        else shadowOf(app).denyPermissions(*request.requestedPermissions)
        // Every permission of the request gets the same answer.
        val results = request.requestedPermissions.map { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        println("permission: ${request.requestedPermissions.joinToString()} ${if (grant) "granted" else "denied"}")
        // Called directly, since no system dialog will deliver the result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
    }

    /** Fetches the page of the WebView on screen from the stand-in, as the device's WebView would (Robolectric's loads none). */
    private fun loadPage() {
        val url = webViews().lastOrNull { it.isShown }?.let { shadowOf(it).lastLoadedUrl } ?: error("no web page on screen")
        // Only pages below the web base are fetched.
        check(url.startsWith(expand("{web}"))) { "not a page of the stand-in: $url" }
        // The web base is the backend root with https in place of http, so the page is fetched
        // over http.
        val connection = java.net.URL(url.replaceFirst("https:", "http:")).openConnection() as java.net.HttpURLConnection
        println("page: $url -> ${connection.responseCode}")
    }
}

/** Robolectric's cookie manager with each call under one lock, as a device's may be called from any thread. */
private class ThreadSafeCookieManager : android.webkit.RoboCookieManager() {
    /**
     * Every method locks the same instance, so a read never runs while a write does.
     */
    @Synchronized override fun setCookie(url: String?, value: String?) = super.setCookie(url, value)
    @Synchronized override fun setCookie(url: String?, value: String?, callback: android.webkit.ValueCallback<Boolean>?) =
        super.setCookie(url, value, callback)
    @Synchronized override fun getCookie(url: String?): String? = super.getCookie(url)
    @Synchronized override fun getCookie(url: String?, privateBrowsing: Boolean): String? = super.getCookie(url, privateBrowsing)
    @Synchronized override fun removeAllCookies(callback: android.webkit.ValueCallback<Boolean>?) = super.removeAllCookies(callback)
    @Synchronized override fun removeSessionCookies(callback: android.webkit.ValueCallback<Boolean>?) = super.removeSessionCookies(callback)
    @Synchronized override fun removeExpiredCookie() = super.removeExpiredCookie()
    @Synchronized override fun hasCookies(): Boolean = super.hasCookies()
}
