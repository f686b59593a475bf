package com.ralnenix.ogkit.base.firebase

import androidx.datastore.core.DataStore
import com.ralnenix.ogkit.base.configuration.features.FirebaseCrashReportingFeatureConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * Crash and performance collection share one value: opt-in and configuration.isEnabled. The shared
 * flow replays the latest value, so new collectors also see the value emitted before they subscribe.
 */
internal class FirebaseRepository(
    preferenceFlow: StateFlow<FirebaseCrashReportingFeatureConfiguration>,
    coroutineScope: CoroutineScope,
    optInDataStore: DataStore<CrashReportOptInState>,
) {
    /** Collects this flow in [coroutineScope] */
    val crashlyticsCollectionEnabledFlow: SharedFlow<Boolean> =
        optInDataStore.data.combine(preferenceFlow) { optInState, configuration ->
            optInState.sendCrashReportsAllowed && configuration.isEnabled
        }.shareIn(coroutineScope, SharingStarted.Eagerly, replay = 1)

    init {
        optInDataStore.data.map { optInState ->
            optInState.sendCrashReportsAllowed
        }.stateIn(coroutineScope, SharingStarted.Eagerly, initialValue = true)
    }

    /** Shares [crashlyticsCollectionEnabledFlow] */
    val performanceCollectionEnabledFlow: SharedFlow<Boolean> = crashlyticsCollectionEnabledFlow

    /**
     * Reads true until both sources have emitted; after that, logging needs both the opt-in and
     * enableLogs.
     */
    val loggingEnabledFlow =
        optInDataStore.data.combine(preferenceFlow) { optInState, configuration ->
            optInState.sendCrashReportsAllowed && configuration.enableLogs
        }.stateIn(coroutineScope, SharingStarted.Eagerly, initialValue = true)
}
