/*
 * Exposes the web value of the base url configuration as a shared flow, emitting again whenever
 * the configuration or the login state emits. The login state's value is ignored and only acts as
 * a trigger. Upstream collection is cancelled below RESUMED and restarted on return, which
 * re-emits the current values. The shared flow only drops an equal value when it directly repeats
 * the last one.
 */
package de.fenmenia.nga.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Sharing starts with the first subscriber and then stays active for the life of scope. A replay
 * of one hands the latest web value to each later collector.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class UIDObserver(
    flow: Flow<BaseUrlFeatureConfiguration>,
    fenmeniaCustomerRepository: FenmeniaCustomerRepository,
    scope: CoroutineScope
) {
    // Re-evaluated whenever the base url configuration or the login state changes,
    // but only while the app process is in the foreground.
    val observeUid =
        flow.combine(fenmeniaCustomerRepository.fenmeniaLoginState) { configuration, _ -> configuration.web }.transformLatest { web ->
            emit(web)
        }.flowWithLifecycle(ProcessLifecycleOwner.get().lifecycle, Lifecycle.State.RESUMED)
            .mapLatest { web -> web }
            .distinctUntilChanged()
            .shareIn(scope, SharingStarted.Lazily, 1)
}
