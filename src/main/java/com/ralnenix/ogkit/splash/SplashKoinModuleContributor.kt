package com.ralnenix.ogkit.splash

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.dsl.module

/**
 * Contributes the splash deep link provider and view model and declares no dependencies. These are
 * the definitions of branches 4 and 5 of OGAssetsIconsLambda0, written out here because that class
 * does not compile (it also holds a composable painter body).
 */
class SplashKoinModuleContributor : KoinModuleContributor {

    override fun module() = module {
        factory { SplashDeepLinkProvider(tenantHostAssociationProvider = get()) }
        factory {
            SplashViewModel(
                config = get(),
                sessionRepository = get(),
                activityListener = get(),
                splashDeepLinkProvider = get(),
                performance = get(),
            )
        }
    }
}
