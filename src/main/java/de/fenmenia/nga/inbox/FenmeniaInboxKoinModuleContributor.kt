package de.fenmenia.nga.inbox

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.InboxUiKoinModuleContributor
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.InboxUrlHandler
import com.ralnenix.ogkit.inbox.ui.InboxUrls
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import de.fenmenia.nga.banderole.BanderoleKoinModuleContributor
import de.fenmenia.nga.inbox.ui.FenmeniaInboxNavigator
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

class FenmeniaInboxKoinModuleContributor : KoinModuleContributor {
    /**
     * Declares these contributors as prerequisites; every get() below must resolve from the
     * combined graph they provide.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
        BaseKoinModuleContributor::class.java,
        InboxUiKoinModuleContributor::class.java,
        BanderoleKoinModuleContributor::class.java,
    )

    /**
     * Loaded after InboxUiKoinModuleContributor, so the app's navigator, URL handler and view models replace the
     * kit's definitions of the same types; the app's graph entries show the inbox overview and messages.
     */
    override fun module(): Module = module {
        single { FenmeniaInboxNavGraphContributor() } bind NavGraphContributor::class
        single { InboxUrls() }
        single<InboxNavigator> { FenmeniaInboxNavigator(get(), get()) }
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
