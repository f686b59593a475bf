package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.inbox.ui.InboxMessageRoute
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.inbox.ui.InboxNavigatorImpl
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.InboxUrlHandler
import com.ralnenix.ogkit.inbox.ui.InboxUrls
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

public class InboxUiKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Class<out KoinModuleContributor>> = emptyList()

    override fun module(): Module =
        module {
            single { InboxUrls() }
            single<InboxNavigator> { InboxNavigatorImpl(get(), get()) }
            // The navigator is resolved lazily, so the handler can be created before an
            // InboxNavigator is available from the scope.
            single {
                InboxUrlHandler(getConfigStateFlow<InboxFeatureConfig>(), get()) { get<InboxNavigator>() }
            } bind UrlHandler::class
            // The first parameter (the deep link) comes from the caller's parameters.
            viewModel { params ->
                InboxOverviewViewModel(
                    get(), get(), get(),
                    getConfigFlow<UrlMappingFeatureConfig>(),
                    get(), get(),
                    getConfigFlow<InboxFeatureConfig>(),
                    params.get(),
                    get(),
                )
            }
            // The route must be passed as a parameter when the view model is requested.
            viewModel { params ->
                val route = params.get<InboxMessageRoute>()
                InboxMessageViewModel(route.messageId, route.deepLink, get(), get(), get(), get(), get())
            }
        }
}
