/*
 * Registers the banderole feature with Koin: a repository created anew on each lookup and a view
 * model that takes a runtime parameter, services resolved from the graph, and flows of the base
 * URL and banderole configurations.
 */
package de.fenmenia.nga.banderole

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import de.fenmenia.nga.banderole.ui.Banderole
import de.fenmenia.nga.banderole.ui.BanderoleViewModel
import de.fenmenia.shoppingappkit.base.banderole.BanderoleRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Extension point for feature-related dependencies.
 */
class BanderoleKoinModuleContributor : KoinModuleContributor {
    /**
     * BaseKoinModuleContributor is the only contributor this one declares as a dependency.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(BaseKoinModuleContributor::class.java)

    /**
     * The screen type is handed over as a parameter by [Banderole].
     */
    override fun module(): Module = module {
        // The single constructor argument is resolved by type from the Koin graph at each lookup.
        factory { BanderoleRepository(get()) }
        // Arguments are passed by position, so their order must match the BanderoleViewModel
        // constructor: the call-site parameter first, then resolved services and the two
        // configuration flows.
        viewModel { parameters ->
            BanderoleViewModel(
                parameters.get(),
                get(),
                get(),
                getConfigFlow<BaseUrlFeatureConfiguration>(),
                getConfigFlow<BanderoleFeatureConfig>(),
                get(),
            )
        }
    }
}
