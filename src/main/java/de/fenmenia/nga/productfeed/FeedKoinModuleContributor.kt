/*
 * Registers the product feed's dependencies in a Koin module. The URL handler, navigator and
 * repository are singletons. The data source, graph contributor, view model and UrlHelper are
 * built anew on each request. The URL handler and UrlHelper receive the feature configuration as a
 * StateFlow.
 */
package de.fenmenia.nga.productfeed

import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import de.fenmenia.nga.productfeed.data.FeedDataSource
import de.fenmenia.nga.productfeed.data.FeedRepository
import de.fenmenia.nga.productfeed.ui.FeedViewModel
import de.fenmenia.nga.productfeed.ui.UrlHelper
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class FeedKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module {
        return module {
            single { FeedUrlHandler(feedFeatureConfig = getConfigStateFlow()) } bind UrlHandler::class

            factory { FeedDataSource(sessionRepository = get()) }

            // graph entry, navigator, repository and view model as UiKoinModuleContributorLambda0 branch 16 registers them
            factory { FeedNavGraphContributor() } bind NavGraphContributor::class
            single { FeedNavigator() }
            single { FeedRepository(get(), getCoroutineScope()) }
            // Callers must pass the FeedRoute as a Koin parameter when requesting the view model;
            // its other five arguments are resolved from the container.
            factory { (route: FeedRoute) -> FeedViewModel(get(), get(), get(), get(), get(), route) }
            factory { UrlHelper(getConfigStateFlow()) }
        }
    }
}
