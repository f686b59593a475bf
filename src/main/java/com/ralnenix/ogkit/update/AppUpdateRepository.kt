package com.ralnenix.ogkit.update

import com.ralnenix.ogkit.base.resilience.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class AppUpdateRepository internal constructor(
    private val appUpdateProviders: ArrayList<AppUpdateProvider>,
    private val featureConfig: Flow<AppUpdateFeatureConfiguration>,
) {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Returns an empty list when the feature is disabled or no provider reports an update; a provider that
     * failed counts as reporting none.
     */
    suspend fun getAvailableUpdates(): List<AppUpdate.RequiredUpdate> {
        if (!featureConfig.first().isEnabled) return emptyList()

        // Query all providers in parallel
        val scope = CoroutineScope(defaultDispatcher)
        // Results come back in provider order, whatever order the calls finish in; a failure in
        // any provider is rethrown by awaitAll.
        return appUpdateProviders.map { provider ->
            scope.async {
                provider.getAvailableUpdate()
            }
        }.awaitAll().mapNotNull { (it as? Either.Success)?.value }
    }
}
