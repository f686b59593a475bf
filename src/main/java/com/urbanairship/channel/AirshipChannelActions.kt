/*
 * Top-level suspend extension functions that each wrap one operation of their receiver type as a
 * single callable action. Most just forward one call and return its result. A few add logic: the
 * contact action waits on a flow for a stable ID, and the assortment and API-version actions
 * change the success value of an Either while passing errors through unchanged.
 */
package com.urbanairship.channel

import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.TooltipStateImpl
import androidx.datastore.core.DataMigration
import androidx.datastore.core.`FileWriteScope$writeData$2`
import com.ralnenix.ogkit.assortment.api.Assortment
import com.ralnenix.ogkit.base.resilience.Either
import com.urbanairship.automation.engine.AutomationStore
import com.urbanairship.contacts.ContactManager
import com.urbanairship.json.JsonMap
import de.fenmenia.nga.assortment.AssortmentRepositoryImpl
import de.fenmenia.nga.base.update.ApiUpdateRepository
import io.grpc.okhttp.OkHttpFrameLogger
import io.ktor.client.request.HttpRequestData
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A null payload from buildCraPayload is returned as is.
 */
public suspend fun AirshipChannel.buildCraPayloadAction(): JsonMap? {
	return this.buildCraPayload()
}

internal suspend fun SelectionManager.showContextMenuAction() {
    // Returns without doing anything when no context text and selection can be found.
    val (text, offset) = this.getContextTextAndSelection() ?: return
    this.platformSelectionBehaviors?.onShowContextMenuOrSelectionToolbar(text, offset)
}

internal suspend fun TextFieldSelectionManager.showToolbarViaProviderAction() {
    
        // The clipboard entry is refreshed before the toolbar request is made.
        updateClipboardEntry()
        getContextTextAndSelection()?.let { (text, offset) ->
            platformSelectionBehaviors?.onShowContextMenuOrSelectionToolbar(
                text,
                offset,
            )
        }
        // Set even when no selection was found or platformSelectionBehaviors is null.
        textToolbarShownViaProvider = true
    
}

/**
 * Never resumes here; the continuation is kept in job and stays suspended until other code resumes
 * or cancels it.
 */
internal suspend fun TooltipStateImpl.showTooltipAction() = suspendCancellableCoroutine {
    job = it
    transition.targetState = true
}

internal suspend fun DataMigration<Any?>.cleanUpMigrationAction() = cleanUp()

@Suppress("unused")
internal suspend fun `FileWriteScope$writeData$2`.writeDataAction() = invoke()

/**
 * Throws ClassCastException when logger is not an AutomationStore.
 */
internal suspend fun OkHttpFrameLogger.loadSchedulesAction() = (logger as AutomationStore).getSchedules()

internal suspend fun HttpRequestData.writePendingAction() {
    writePending()
}

/**
 * Suspends until contactIdUpdates emits a non-null update with isStable true, then returns its
 * contactId; a flow that ends first makes first throw.
 */
internal suspend fun ContactManager.stableContactIdAction(): String {
    return contactIdUpdates
        .filterNotNull()
        .let { stableContactIdUpdates ->
            stableContactIdUpdates.first { it.isStable }.contactId
        }
}

internal suspend fun AssortmentRepositoryImpl.shopStructureAction() =
    when (val result = assortmentRetrofitDataSource.getShopStructure()) {
        is Either.Success -> {
            // Categories are turned into navigation entries and wrapped in Assortment; errors keep
            // their original value.
            Assortment(result.value.categories.toNavigationEntries()).let(Either::Success)
        }
        is Either.Error -> result.value.let(Either::Error)
    }

// True when versions are reported and "1.0" is not among them.
internal suspend fun ApiUpdateRepository.supportedApiVersionsAction() =
    when (val result = this.getSupportedApiVersions()) {
        is Either.Success ->
            result.value.let { listOfVersions 
                ->
                listOfVersions.isNotEmpty() && listOfVersions.none { it == "1.0" }
            }.let(Either::Success)
        is Either.Error -> result.value.let(Either::Error)
    }

/**
 * Suspends until the coroutine completes.
 */
internal suspend fun StandaloneCoroutine.joinAction() {
	this.join()
}
