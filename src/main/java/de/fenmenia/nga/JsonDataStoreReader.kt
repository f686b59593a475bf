@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.fenmenia.nga



import java.io.FileInputStream

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/** A Json based DataStore Reader, the counterpart of [JsonDataStoreWriter]; same class ids. */
internal class JsonDataStoreReader(
    val input: FileInputStream,
    completion: Continuation<Any?>? = null,
    private val classId: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Makes a new instance bound to the caller's continuation and runs it at once, so this object
     * can serve as a withContext block.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as JsonDataStoreReader).invokeSuspend(Result.success(Unit))

    /**
     * The copy keeps input and classId, so every run reads the same stream with the same
     * serializer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        JsonDataStoreReader(input, completion as Continuation<Any?>, classId)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in on resume is rethrown before any reading starts.
        result.getOrThrow()

        val serializer = jsonDataStoreSerializer(classId)

        // The whole stream is read as UTF-8 text, the default charset of reader(), before
        // decoding.
        val json = input.reader().buffered().readText()
        return Json.decodeFromString(serializer, json)
    }
}
