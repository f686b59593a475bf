/*
 * Builds the wishlist Koin module. The URL handler and the navigation graph contributor are
 * singletons bound to their interfaces, while the view model is built again on each request.
 */
package de.fenmenia.nga.wishlist

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import de.fenmenia.nga.wishlist.ui.WishlistViewModel
import org.koin.core.module.Module
import org.koin.dsl.bind

public class WishlistKoinModuleContributor : KoinModuleContributor {
    /**
     * BaseKoinModuleContributor is the only contributor listed as a dependency of this module.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(BaseKoinModuleContributor::class.java)

    override fun module(): Module = org.koin.dsl.module {
        // The type arguments of both getConfigStateFlow calls are inferred from the constructor
        // parameters of WishlistUrlHandler.
        single { WishlistUrlHandler(getConfigStateFlow(), getConfigStateFlow()) } bind UrlHandler::class
        single { WishlistNavGraphContributor() } bind NavGraphContributor::class
        // The first two arguments are resolved by type from the graph, and the last two are config
        // flows for the wishlist and base-URL configurations.
        factory { WishlistViewModel(get(), get(), getConfigFlow<WishlistFeatureConfig>(), getConfigFlow<BaseUrlFeatureConfiguration>()) }
    }
}
