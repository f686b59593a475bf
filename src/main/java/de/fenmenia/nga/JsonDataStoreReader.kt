@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.fenmenia.nga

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

import java.io.FileInputStream

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** A Json based DataStore Reader, the counterpart of [JsonDataStoreWriter]; same class ids. */
internal class JsonDataStoreReader(
    val input: FileInputStream,
    completion: Continuation<Any?>? = null,
    private val classId: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as JsonDataStoreReader).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        JsonDataStoreReader(input, completion as Continuation<Any?>, classId)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()

        val serializer = when (classId) {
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

        val json = input.reader().buffered().readText()
        return Json.decodeFromString(serializer, json)
    }
}
