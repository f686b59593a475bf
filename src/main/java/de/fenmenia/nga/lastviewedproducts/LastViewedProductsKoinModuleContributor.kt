package de.fenmenia.nga.lastviewedproducts

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public class LastViewedProductsKoinModuleContributor : KoinModuleContributor {

    override fun dependencies(): List<Class<out KoinModuleContributor>> =
        listOf(NavigationKoinModuleContributor::class.java, BaseKoinModuleContributor::class.java)

    /**
     * Registers the handler as a single instance and binds it as UrlHandler, so navigation finds
     * it among the other URL handlers.
     */
    override fun module(): Module = module {

        // register url handlers
        single {
            // A StateFlow rather than a snapshot, so configuration changes take effect on the next
            // handled URL without recreating the handler.
            val featureConfig = getConfigStateFlow<LastViewedProductsFeatureConfig>()
            LastViewedProductsUrlHandler(
                featureConfig = featureConfig
            )
        }.bind<UrlHandler>()

    }
}
