/*
 * Serializes a payload to JSON and writes it to a DataStore output stream, picking the kotlinx
 * serializer from a numeric id via jsonDataStoreSerializer. The writer is a hand-built
 * SuspendLambda: one instance holds payload, output and id, create copies it with the running
 * continuation, and invokeSuspend encodes and writes without suspending. The file-level Suppress
 * lets it reach the internal UncloseableOutputStream and SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.fenmenia.nga

import androidx.datastore.core.UncloseableOutputStream

import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.base.firebase.CrashReportOptInState
import com.ralnenix.ogkit.onboarding.OnboardingState
import com.ralnenix.ogkit.push.data.SavedPushOptInState
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentState

import de.fenmenia.nga.base.airship.AirshipSettings
import de.fenmenia.nga.base.installationData.InstallationData
import de.fenmenia.nga.search.SearchEntry
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettings
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewLocalSettings

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** A Json based DataStore Writer, in order to serialize object to json */
internal class JsonDataStoreWriter<T>(
    val payload: T,
    val output: UncloseableOutputStream,
    completion: Continuation<Any?>?,
    classId: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Selects the serializer (jsonDataStoreSerializer) in invokeSuspend; ids 0 to 12 have their own case and every other
     * value falls to VoucherOverviewLocalSettings.
     */
    private val classId = classId
    /**
     * A direct call as a two-argument function builds a fresh copy through create and runs its
     * body at once with a successful Unit result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as JsonDataStoreWriter<*>).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        JsonDataStoreWriter(payload, output, completion as Continuation<Any?>, classId)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows if the coroutine was resumed with a failure, before anything is written.
        result.getOrThrow()

        val serializer = jsonDataStoreSerializer(classId)

        val json = Json.encodeToString(serializer, payload)
        // The writer is flushed but never closed, so the flush is what moves the buffered JSON
        // into output; the BufferedWriter itself becomes the lambda's result.
        return output.writer().buffered().also {
            it.write(json)
            it.flush()
        }
    }
}

/** The stored type of each class id of [JsonDataStoreWriter] and [JsonDataStoreReader]. */
@Suppress("UNCHECKED_CAST")
internal fun jsonDataStoreSerializer(classId: Int): KSerializer<Any?> =
    when (classId) {
        // Ids 0, 1, 2 and 10 accept null; 1 and 2 are both String?, 4 and 7 both OnboardingState,
        // 5 and 8 both SavedPushOptInState. The cast is unchecked, so callers must pass a payload
        // of the type their id selects.
        0 -> InstallationData.serializer().nullable
        1 -> String.serializer().nullable
        2 -> String.serializer().nullable
        3 -> CrashReportOptInState.serializer()
        4 -> OnboardingState.serializer()
        5 -> SavedPushOptInState.serializer()
        6 -> TrackingConsentState.serializer()
        7 -> OnboardingState.serializer()
        8 -> SavedPushOptInState.serializer()
        9 -> AirshipSettings.serializer()
        10 -> NavigationEntry.serializer().nullable
        11 -> SetSerializer(SearchEntry.serializer())
        12 -> VideoFeedUserSettings.serializer()
        else -> VoucherOverviewLocalSettings.serializer()
    } as KSerializer<Any?>
