package de.fenmenia.nga.foryou

import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler

import de.fenmenia.nga.base.BaseKoinModuleContributor
import de.fenmenia.nga.foryou.ui.ForYouViewModel

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin contributor for the ForYou feature module.
 */
class ForYouKoinModuleContributor : KoinModuleContributor {

    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
        BaseKoinModuleContributor::class.java,
    )

    override fun module() = module {
        // One shared ForYouUrlHandler, also bound as UrlHandler so lookups by that type find it;
        // its config flow is resolved from the configuration.
        single { ForYouUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
    }

    override fun modules(): List<Module> {
        return listOf(
            module(),
            // the graph entry and the view model, as BrameViewModelExternalSyntheticLambda0 kind 26 and
            // ForYouScreenLambda9 kind 1 register them
            module {
                factory { ForYouNavGraphContributor() } bind NavGraphContributor::class
                factory {
                    ForYouViewModel(get(), get(), get(), get(), get(), getConfigStateFlow(), getConfigStateFlow())
                }
            },
        )
    }
}
