/*
 * Adapts the JSON reader and writer to DataStore's Serializer for OnboardingState, running each on
 * Dispatchers.IO. The constructor state is the default value, and classId only chooses which id, 7
 * or 4, is passed on to the reader and writer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.fenmenia.nga

import androidx.datastore.core.Serializer
import androidx.datastore.core.UncloseableOutputStream

import com.ralnenix.ogkit.onboarding.OnboardingState

import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnboardingStateSerializer(
    private val state: OnboardingState,
    val classId: Int
) : Serializer<OnboardingState> {
    override val defaultValue: OnboardingState = state

    @Suppress("UNCHECKED_CAST")
    override suspend fun readFrom(input: InputStream): OnboardingState {
        // The casts require DataStore to hand over a FileInputStream here and an
        // UncloseableOutputStream in writeTo; any other stream type throws ClassCastException.
        return when (classId) {
            0 -> withContext(
                Dispatchers.IO,
                JsonDataStoreReader(
                    input = input as FileInputStream,
                    classId = 7
                ) as suspend CoroutineScope.() -> OnboardingState
            )

            else -> withContext(
                Dispatchers.IO,
                JsonDataStoreReader(
                    input = input as FileInputStream,
                    classId = 4
                ) as suspend CoroutineScope.() -> OnboardingState
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun writeTo(
        t: OnboardingState,
        output: OutputStream
    ) {
        when (classId) {
            // The writer is built with a null completion as a template; withContext starts it as a
            // suspend receiver lambda, and its create makes the running copy. Ids 7 and 4 both
            // resolve to OnboardingState.serializer(), so either branch writes the same JSON.
            0 -> withContext(
                Dispatchers.IO,
                JsonDataStoreWriter(
                    payload = t,
                    output = output as UncloseableOutputStream,
                    completion = null,
                    classId = 7
                ) as suspend CoroutineScope.() -> Any?
            )

            else -> withContext(
                Dispatchers.IO,
                JsonDataStoreWriter(
                    payload = t,
                    output = output as UncloseableOutputStream,
                    completion = null,
                    classId = 4
                ) as suspend CoroutineScope.() -> Any?
            )
        }
    }
}
