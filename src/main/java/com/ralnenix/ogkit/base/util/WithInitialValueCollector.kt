/*
 * Wraps a downstream FlowCollector and, from the integer classId fixed at construction, applies
 * one of many per-value transformations or filters before forwarding. Most branches cast the
 * incoming value to the type they expect and then emit a derived value, the value itself, or
 * nothing; a value not matching such a cast throws ClassCastException. No state is kept between
 * calls besides the wrapped collector and classId, so emit calls need no particular order. Branch
 * 7 also logs a compressed copy of the merged configuration.
 */
package com.ralnenix.ogkit.base.util

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.NoValueDataState
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.paging.MulticastedPagingData
import androidx.paging.PagingData
import androidx.window.layout.HardwareFoldingFeature
import androidx.window.layout.WindowLayoutInfo
import coil3.util.mergeToJsonObject
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.zzx
import com.ralnenix.ogkit.base.firebase.CrashReportOptInState
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.checkout.CheckoutFeatureConfig
import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.push.data.PushOptInState
import com.ralnenix.ogkit.review.CoolDownPermission
import com.ralnenix.ogkit.web.WebFeatureConfiguration
import com.urbanairship.android.layout.environment.LayoutEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.time.Instant
import java.util.zip.GZIPOutputStream
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.text.Charsets

/**
 * classId picks the branch in emit; any id not listed falls through to the last branch, which
 * passes only LayoutEvent.Finish values.
 */
class WithInitialValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val classId: Int,
) : FlowCollector<T> {

    @OptIn(ExperimentalEncodingApi::class)
    override suspend fun emit(
        value: T,
    ) {
        when (classId) {
            // Empty maps are dropped; a one-entry map is forwarded unchanged.
            1 -> { if ((value as Map<*, *>).isNotEmpty()) collector.emit(value) }
            // A layout with no folding features emits an empty list rather than nothing.
            2 -> collector.emit((value as WindowLayoutInfo).displayFeatures.mapNotNull { it as? HardwareFoldingFeature } as T)
            // Only a Data state yields a value; a ReadException state rethrows its stored
            // exception and the other listed states throw IllegalStateException, so downstream
            // never receives a non-Data state.
            3 -> collector.emit(
                when (val state = value as androidx.datastore.core.State<*>) {
                    is ReadException -> throw state.readException
                    is Data -> state.value
                    is Final, is UnInitialized, is NoValueDataState ->
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } as T
            )
            4 -> {
                // Rebuilds PagingData over the accumulated flow, reusing the parent's receivers,
                // so the accumulator is closed both on normal completion and on failure; the
                // failure is rethrown after closing.
                val pagingData = value as MulticastedPagingData<Any>
                val parent = pagingData.parent
                collector.emit(
                    PagingData(
                        pagingData.accumulated.optionRegistry
                            .catch { cause -> pagingData.accumulated.close(); throw cause }
                            .onCompletion { pagingData.accumulated.close() },
                        parent.uiReceiver,
                        parent.hintReceiver,
                        { pagingData.accumulated.cachedEvent() }
                    ) as T
                )
            }
            // Emits only the second element, skipping null: (a, b) emits b, (a, null) emits
            // nothing.
            5 -> (value as Pair<T, T?>).second?.let { collector.emit(it) }
            6 -> if (!(value as Boolean)) collector.emit(value)
            7 -> {
                // A failed merge is logged and replaced by null, so config may be null from here
                // on.
                val config = try {
                    (value as List<JsonObject>).mergeToJsonObject()
                } catch (e: Exception) {
                    Timber.e(e, "Error occurred during config parsing.")
                    null
                }
                // Runs even when config is null, in which case the logged text is the string
                // "null".
                run {
                    val stream = ByteArrayOutputStream()
                    // use closes the writer chain, which finishes the gzip stream before its bytes
                    // are read below.
                    BufferedWriter(OutputStreamWriter(GZIPOutputStream(stream), Charsets.UTF_8), 8192).use {
                        it.write(config.toString())
                    }
                    val basedConfig = Base64.Default.encode(stream.toByteArray())
                    // Base64 output wrapped at 76 characters per line
                    Timber.i("Fully merged configuration (gzip+Base64):\n${basedConfig.chunked(76).joinToString("\n")}")
                }
                collector.emit(config as T)
            }
            // Maps each feature object's identifier to the object; non-object entries are skipped,
            // null input or a missing or non-array features entry gives an empty map, a later
            // duplicate identifier replaces an earlier one, and an object without identifier
            // throws NoSuchElementException.
            8 -> collector.emit(((value as JsonObject?)?.get("features") as? JsonArray)?.filterIsInstance<JsonObject>()?.associate { Pair(it.getValue("identifier").jsonPrimitive.content, it) }.orEmpty() as T)
            9 -> collector.emit((value as CrashReportOptInState).sendCrashReportsAllowed as T)
            10 -> collector.emit((value as Tenant).config as T)
            // Unlike branch 5, the whole pair is forwarded, but only when its second element is
            // non-null.
            11 -> if ((value as Pair<T, T?>).second != null) collector.emit(value)
            12 -> collector.emit(((value as CheckoutFeatureConfig).let { Pair(it.useAuthTabApi, it.authTabCustomSchema) }) as T)
            // ON_START, ON_RESUME and ON_PAUSE (target STARTED) pass; ON_STOP (target CREATED)
            // does not.
            13 -> if ((value as Lifecycle.Event).targetState >= Lifecycle.State.STARTED) collector.emit(value)
            // Emits the count of unread messages; an empty list emits 0.
            14 -> collector.emit((value as List<InboxMessage>).count { !it.isRead } as T)
            15 -> collector.emit((value as PushOptInState).hasOptedIn as T)
            16 -> collector.emit((value as PushOptInState).combinedOptInState as T)
            // Null when no cool-down timestamp is stored, otherwise those epoch milliseconds as an
            // Instant.
            17 -> collector.emit((value as Preferences)[CoolDownPermission.timestampKey]?.let { Instant.ofEpochMilli(it) } as T)
            // The opposite of branch 6: only true is forwarded.
            18 -> if ((value as Boolean)) collector.emit(value)
            // Null update info emits false; for non-null info zzx.defaultOptions() is called
            // before the zzk check.
            19 -> collector.emit(
                ((value as AppUpdateInfo?)?.let { appUpdateInfo -> zzx.defaultOptions(); appUpdateInfo.zzk != null } ?: false) as T
            )
            // Emits the size limit only when restriction is enabled, otherwise null.
            20 -> collector.emit(
                (value as WebFeatureConfiguration).let { if (it.restrictWebViewSavedStateSize) it.maxWebViewSavedStateSize else null }
                        as T
            )
            21 -> collector.emit((value as com.urbanairship.android.layout.environment.State.Form).status as T)
            22 -> if (value is LayoutEvent.AsyncViewReload || value is LayoutEvent.Finish) collector.emit(value)
            23 -> if (value is LayoutEvent.SubmitForm) collector.emit(value)
            // Same filter as branch 23.
            24 -> if (value is LayoutEvent.SubmitForm) collector.emit(value)
            26 -> collector.emit((value as com.urbanairship.android.layout.environment.State.Pager).isScrolling as T)
            27 -> collector.emit((value as com.urbanairship.android.layout.environment.State.Checkbox).selectedItems as T)
            // Emits null when pageIndex is outside pageIds, e.g. index 3 with three ids.
            28 -> collector.emit((value as com.urbanairship.android.layout.environment.State.Pager).run { pageIds.getOrNull(pageIndex) } as T)
            0 -> collector.emit(value) // forwards the value unchanged
            25 -> if (value is LayoutEvent.ValidateForm) collector.emit(value)
            else -> if (value is LayoutEvent.Finish) collector.emit(value)
        }
    }

}
