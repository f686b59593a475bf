/*
 * Registers the consent classes with Koin: one shared repository, a fresh data source for each
 * injection, a single navigator, and a view model.
 */
package de.fenmenia.nga.consent

import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

class ConsentKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        singleOf(::ConsentRepository)
        factoryOf(::ConsentRetrofitDataSource)
        // Written as a lambda because the second argument comes from getConfigStateFlow for
        // ConsentBannerFeatureConfiguration rather than from plain get().
        single { ConsentNavigator(get(), getConfigStateFlow<ConsentBannerFeatureConfiguration>()) }
        viewModelOf(::ConsentViewModel)
    }
}
