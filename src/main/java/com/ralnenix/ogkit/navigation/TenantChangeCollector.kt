package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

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

        // Cancelling the scope ends collection after the first emitted base URL. The tenant
        // navigation therefore runs at most once, even when no handler matches.
        scope.cancel()
    }
}
