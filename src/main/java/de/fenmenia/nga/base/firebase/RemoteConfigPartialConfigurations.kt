package de.fenmenia.nga.base.firebase

import com.ralnenix.ogkit.base.configuration.PartialConfiguration
import com.ralnenix.ogkit.base.tenant.Tenant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import timber.log.Timber

/**
 * Each remote config entry as the partial configuration of the feature its key names, the value
 * being the feature's JSON; emitted again for every tenant change and every activated fetch.
 */
internal fun remoteConfigPartialConfigurations(
    tenantFlow: Flow<Tenant>,
    remoteConfigContents: Flow<Map<String, String>>,
): Flow<List<PartialConfiguration>> =
    combine(tenantFlow, remoteConfigContents) { tenant, contents ->
        Timber.d("Remote configuration for tenant ${tenant.identifier}: ${contents.keys}")
        // Keys pass through unchanged as feature names. An empty remote config gives an empty
        // list, not an error.
        contents.map { (featureName, value) -> PartialConfiguration(featureName = featureName, value = value) }
    }.catch {
        // After this single empty list the flow completes. Later tenant changes or fetches are no
        // longer picked up.
        Timber.e(it, "Unable to read the Firebase remote configuration.")
        emit(emptyList())
    }
