/*
 * Returns an installation id kept in a DataStore of String, where the nil UUID's dashed form means
 * no id yet.
 */
package com.ralnenix.appkit.base.util

import androidx.datastore.core.DataStore
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.first

@OptIn(ExperimentalUuidApi::class)
internal class InstallationIdProviderImpl(private val dataStore: DataStore<String>) {

    suspend fun getOrCreateInstallationId(): String {
        val knownId = dataStore.data.first()
        val emptyId = Uuid.NIL.toHexDashString()
        return if (knownId == emptyId) {
            // updateData stores a random UUID string and returns it, so later calls read this same
            // id.
            dataStore.updateData { Uuid.random().toHexDashString() }
        } else {
            knownId
        }
    }
}
