package com.ralnenix.ogkit.assortment.ui

import com.ralnenix.ogkit.assortment.config.AssortmentFeatureConfiguration
import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.ui.UiKoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module contributor for the assortment UI dependencies.
 * */
class AssortmentUiKoinModuleContributor: KoinModuleContributor {

    /**
     * Both contributors are listed as dependencies so their Koin modules are set up before this
     * one.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> =
        listOf(
            BaseKoinModuleContributor::class.java,
            UiKoinModuleContributor::class.java
        )

    override fun module(): Module = module {
        // The page id is a required parameter, handed over by AssortmentPageScreen.
        viewModel { parameters -> AssortmentPageViewModel(parameters.get(), get(), get(), get()) }
        viewModel { AssortmentViewModel(get(), get(), get()) }
        factory<com.ralnenix.ogkit.assortment.api.AssortmentNavigator> {
            AssortmentNavigator(get(), getConfigStateFlow<AssortmentFeatureConfiguration>(), get())
        }
        factory { AssortmentNavGraphContributor() } bind NavGraphContributor::class
    }

}
