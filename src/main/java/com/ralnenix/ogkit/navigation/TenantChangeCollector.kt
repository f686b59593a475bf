/*
 * Opens a link once, after a tenant change. A child scope of viewModelScope collects the base URL
 * flow, skipping its current value. On the next base URL, TenantChangeCollector resolves the
 * target link, wraps a Jetpack navigation in ResetEverything and emits it.
 */
package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/** Opens [data]'s link through a [TenantChangeCollector] once [baseUrl] emits the next base URL. */
internal fun NavigationViewModel.openOnNextBaseUrl(baseUrl: StateFlow<BaseUrlFeatureConfiguration>, data: TenantChangeData) {
    // A child Job lets cancel end only this scope, while cancelling viewModelScope still ends it.
    val scope = CoroutineScope(viewModelScope.coroutineContext + Job(viewModelScope.coroutineContext.job))
    // drop(1) skips the value a StateFlow emits at once on collection, which is the base URL
    // current at that moment.
    scope.launch { baseUrl.drop(1).collect(TenantChangeCollector(this@openOnNextBaseUrl, data, scope)) }
}

private class TenantChangeCollector(
    private val model: NavigationViewModel,
    private val tenantChangeData: TenantChangeData,
    private val scope: CoroutineScope,
) : FlowCollector<BaseUrlFeatureConfiguration> {

    override suspend fun emit(value: BaseUrlFeatureConfiguration) {
        val navigator = model.navigator
        val data = tenantChangeData

        data.run {
            navigator.getWebNavigation(
                url = targetUri.toString(),
                referrerUrl = referrerUri.toString(),
            )
        }?.let { navigation ->
            val reset = (navigation as? Navigation.JetpackNavigation)
                ?.let { Navigation.ResetEverything(it) }

            (model.navigator as NavigatorImpl).navigate(reset ?: navigation)
        }

        // Cancelling after the first value, even when no handler matched, makes the collector act
        // only once.
        scope.cancel()
    }
}
