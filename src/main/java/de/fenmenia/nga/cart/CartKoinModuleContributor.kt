/*
 * Registers the cart feature with Koin: one shared CartUrlHandler offered as a UrlHandler, one
 * shared CartNavGraphContributor offered as a NavGraphContributor, and a CartViewModel factory.
 */
package de.fenmenia.nga.cart

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import de.fenmenia.nga.cart.ui.CartViewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class CartKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(BaseKoinModuleContributor::class.java)

    override fun module(): Module = module {
        // One shared handler whose two config flows are resolved from Koin; it joins the set of URL handlers.
        single { CartUrlHandler(getConfigStateFlow(), getConfigStateFlow()) } bind UrlHandler::class
        single { CartNavGraphContributor() } bind NavGraphContributor::class
        // A new view model is built on every request; each get() is filled by type from the graph,
        // and both configs arrive as flows rather than as current values.
        factory { CartViewModel(get(), get(), getConfigFlow<CartFeatureConfig>(), getConfigFlow<BaseUrlFeatureConfiguration>()) }
    }
}
