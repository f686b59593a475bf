/*
 * Many unrelated small suspend bodies share one SuspendLambda class, and classId picks which body
 * runs on the single argument. create makes a new instance with the argument stored in input, and
 * invoke chains create and then invokeSuspend, so each body sees input already set. Most bodies
 * are predicates on a state, status or result value. Others log a paging event, load and parse
 * library metadata from a raw JSON resource, write a timestamp into preferences, or build
 * replacement objects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.runtime

import android.content.Context
import android.os.Build
import android.util.Log

import androidx.datastore.core.`DataStoreImpl$$ExternalSyntheticLambda3`
import androidx.datastore.core.Final
import androidx.datastore.preferences.core.MutablePreferences
import androidx.paging.PageEvent
import androidx.recyclerview.widget.`DiffUtil$1`

import coil3.compose.getUid
import coil3.disk.`DiskLruCache$$ExternalSyntheticLambda0`

import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.ralnenix.ogkit.push.data.PushOptInState
import com.ralnenix.ogkit.review.CoolDownPermission
import com.urbanairship.android.layout.reporting.ThomasFormField
import com.urbanairship.automation.engine.AutomationEngine
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.push.PushManager
import com.urbanairship.remotedata.RemoteData

import de.fenmenia.nga.videofeed.data.VideoFeedUserSettings
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewLocalSettings

import io.ktor.client.plugins.DownloadProgressListenerAttributeKey
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.util.forEachObject

import java.time.Instant

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.SharingCommand

import org.json.JSONObject

/**
 * Several suspend lambda bodies sharing one class; [classId] selects the body that runs.
 */
class `Recomposer$join$2`(arity: Int, completion: Continuation<Any?>?, val classId: Int) :
    SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    /**
     * Every branch of invokeSuspend casts this to the type its body expects, so a classId paired
     * with the wrong kind of input throws ClassCastException.
     */
    var input: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Ids outside 0..19 collapse to 20, so any unknown id runs the else branch that tests a
        // SharingCommand; for example, classId 25 yields an instance with classId 20.
        val lambda = `Recomposer$join$2`(2, completion as Continuation<Any?>, if (classId in 0..19) classId else 20)
        lambda.input = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call builds a fresh instance rather than reusing this one, so separate invocations
        // never share an input.
        return (create(p1, p2 as Continuation<*>) as `Recomposer$join$2`).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure handed in by the resuming continuation before any body runs; no body
        // suspends, so normally only the initial Result.success(Unit) arrives here.
        result.getOrThrow()
        when (classId) {
            0 -> {
                // True only for ShutDown; a null input compares unequal and yields false.
                return (input as Recomposer.State?) == Recomposer.State.ShutDown
            }
            1 -> {
                // Any state other than Final yields true, including null.
                val state = input as androidx.datastore.core.State<*>?
                return state !is Final<*>
            }
            2 -> {
                return (input as IndexedValue<*>?) != null
            }
            3 -> {
                // Logging is gated on the Paging tag being enabled at VERBOSE, and the body
                // returns Unit either way.
                val event = input as PageEvent<*>?
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    val message = "Sent $event"
                    Log.v("Paging", message, null)
                }
                return Unit
            }
            4 -> {
                val context = input as Context
                // getIdentifier returns 0 when no raw resource of that name exists;
                // openRawResource then throws, and the catch turns that into a log line and a null
                // json.
                val identifier = context.resources.getIdentifier("aboutlibraries", "raw", context.packageName)
                val json = try {
                    context.resources.openRawResource(identifier).bufferedReader().use { it.readText() }
                } catch (e: Throwable) {
                    Log.e(
                        "AboutLibraries",
                        "Unable to retrieve library information given the `raw` resource identifier. \nPlease make sure either the gradle plugin is properly set up, or the file is manually provided. "
                    )
                    println("Could not retrieve libraries")
                    null
                }
                // Missing data is fatal, whereas malformed JSON below only logs and falls back to
                // two empty lists.
                if (json == null) {
                    throw IllegalStateException("Please provide the required library data via the available APIs.\nDepending on the platform this can be done for example via `Libs.Builder().withJson()`.\nFor Android there exists an `Libs.Builder().withContext(context).build()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\nWhen using compose or other parent modules, please check their corresponding APIs.")
                }
                val (libraries, licenses) = try {
                    val jsonObject = JSONObject(json)
                    val licenses = jsonObject.getJSONObject("licenses")
                        .forEachObject(`DataStoreImpl$$ExternalSyntheticLambda3`(5)) as List<License>
                    // The library parser receives this map, so licenses are parsed first; if two
                    // licenses share a hash, associateBy keeps the later one.
                    val licensesByHash = licenses.associateBy { it.hash }
                    val libraries = jsonObject.getJSONArray("libraries")
                        .forEachObject(`DiskLruCache$$ExternalSyntheticLambda0`(16, licensesByHash)) as List<Library>
                    libraries to licenses
                } catch (e: Throwable) {
                    Log.e("AboutLibraries", "Failed to parse the meta data *.json file: $e")
                    emptyList<Library>() to emptyList<License>()
                }
                // Libraries are sorted with the given comparator before being frozen, and licenses
                // become an immutable set that drops entries comparing equal.
                return Libs(libraries.sortedWith(`DiffUtil$1`(12)).toImmutableList(), licenses.toImmutableSet())
            }
            5 -> {
                val preferences = input as MutablePreferences
                // Overwrites any earlier value with the current wall-clock time in milliseconds
                // since the epoch.
                preferences[CoolDownPermission.timestampKey] = Instant.now().toEpochMilli()
                return Unit
            }
            6 -> {
                return (input as ThomasFormField.AsyncValueFetcher.PendingResult<*>?) != null
            }
            7 -> {
                // True only for RESTORED; every other state, and null, yields false.
                val state = input as AutomationEngine.ScheduleRestoreState?
                return state == AutomationEngine.ScheduleRestoreState.RESTORED
            }
            8 -> {
                // True for any refresh result other than LOCAL, including null.
                val refreshResult = input as Inbox.RefreshResult?
                return refreshResult != Inbox.RefreshResult.LOCAL
            }
            9 -> {
                // Any token result that is not Pending, including null, yields true.
                val tokenResult = input as PushManager.PushTokenResult?
                return tokenResult !is PushManager.PushTokenResult.Pending
            }
            10 -> {
                val status = input as RemoteData.RefreshStatus?
                return status == RemoteData.RefreshStatus.SUCCESS
            }
            // Unlike the branch above, which requires SUCCESS exactly, this accepts any status
            // except NONE, null included.
            11 -> {
                val status = input as RemoteData.RefreshStatus?
                return status != RemoteData.RefreshStatus.NONE
            }
            12 -> {
                return getUid(input as String)
            }
            13 -> {
                val settings = input as VideoFeedUserSettings
                return settings.copy(null)
            }
            14 -> {
                input as VoucherOverviewLocalSettings
                // The incoming settings are only type-checked; a new object built with true is
                // returned whatever they held.
                return VoucherOverviewLocalSettings(true)
            }
            15 -> {
                val state = input as PushOptInState
                return state.combinedOptInState
            }
            16 -> {
                val state = input as PushOptInState
                return state.combinedOptInState
            }
            17 -> {
                val response = input as HttpResponse
                // Throws ClassCastException only when the originating request carried a download
                // progress listener attribute; otherwise the result is null.
                if (response.call.request.attributes.getOrNull(DownloadProgressListenerAttributeKey) != null) {
                    throw ClassCastException()
                }
                return null
            }
            18 -> {
                val response = input as HttpResponse
                // True only for a 401 Unauthorized status; any other status yields false.
                return response.status == HttpStatusCode.Unauthorized
            }
            19 -> {
                // True for any non-null content.
                return (input as OutgoingContent?) != null
            }
            else -> {
                // True for every command except START, null included.
                return (input as SharingCommand?) != SharingCommand.START
            }
        }
    }
}
