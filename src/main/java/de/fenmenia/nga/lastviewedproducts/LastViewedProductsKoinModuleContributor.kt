/*
 * Registers the feature's objects with Koin. The Retrofit data source, repository and view model
 * are built fresh on each request, while the nav graph contributor and URL handler are singletons
 * bound to the NavGraphContributor and UrlHandler interfaces. The repository and URL handler take
 * configuration as state flows, so they read the current value instead of a fixed snapshot.
 */
package de.fenmenia.nga.lastviewedproducts

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import de.fenmenia.nga.lastviewedproducts.data.LastViewedProductsRepository
import de.fenmenia.nga.lastviewedproducts.data.LastViewedProductsRetrofitDataSource
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsNavGraphContributor
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsViewModel

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public class LastViewedProductsKoinModuleContributor : KoinModuleContributor {

    override fun dependencies(): List<Class<out KoinModuleContributor>> =
        listOf(NavigationKoinModuleContributor::class.java, BaseKoinModuleContributor::class.java)

    override fun module(): Module = module {

        // data sources, repository and view model as ForYouScreenLambda9 kinds 17, 18 and 21 build them
        factory { LastViewedProductsRetrofitDataSource(get()) }
        factory {
            // Each getConfigStateFlow() call infers its configuration type from the matching
            // constructor parameter, so the two calls can resolve to different configurations.
            LastViewedProductsRepository(get(), getConfigStateFlow(), getConfigStateFlow(), get())
        }
        factory { LastViewedProductsViewModel(get(), get(), get(), get()) }

        // register nav graph contributors
        single { LastViewedProductsNavGraphContributor() }.bind<NavGraphContributor>()

        // register url handlers
        single {
            // The explicit type argument is needed because a local val gives the call no expected
            // type to infer from.
            val featureConfig = getConfigStateFlow<LastViewedProductsFeatureConfig>()
            LastViewedProductsUrlHandler(
                featureConfig = featureConfig
            )
        }.bind<UrlHandler>()

    }
}
