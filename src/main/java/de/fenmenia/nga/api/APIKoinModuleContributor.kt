package de.fenmenia.nga.api

import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProductsGraphqlDatasource
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProductsGraphqlRepository
import de.fenmenia.nga.api.videofeed.HackathonVideoRepository
import de.fenmenia.nga.api.videofeed.VideoFeedGraphQLDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each call builds a fresh Module, so definitions are never shared between returned modules.
 */
class APIKoinModuleContributor : KoinModuleContributor {
    // The definitions of its shared declaration lambda, BrameViewModelExternalSyntheticLambda0(4), written out: the
    // Apollo client provider and the GraphQL data sources and repositories (BanderoleKtExternalSyntheticLambda5
    // branches 11-15).
    override fun module(): Module = module {
        // The provider builds a client for each GraphQL endpoint the API configuration names.
        single {
            ApolloClientProider(
                get(),
                getConfigFlow<FenmeniaApiFeatureConfiguration>().map { it.url },
                androidContext(),
                getCoroutineScope(Dispatchers.Default),
            )
        }
        factory { LastViewedProductsGraphqlDatasource(get(), getConfigFlow(), get()) }
        factory { LastViewedProductsGraphqlRepository(get(), get()) }
        factory { VideoFeedGraphQLDataSource(get(), getConfigFlow(), get()) }
        factory { HackathonVideoRepository(get()) }
    }
}
