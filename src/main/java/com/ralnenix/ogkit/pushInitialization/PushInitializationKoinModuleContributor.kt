/*
 * Registers the Airship-aware provider with Koin as the single SplashDeepLinkProvider, with its
 * three constructor arguments resolved from the container.
 */
package com.ralnenix.ogkit.pushInitialization

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.push.PushKoinModuleContributor
import com.ralnenix.ogkit.splash.SplashDeepLinkProvider
import org.koin.core.module.Module
import org.koin.dsl.module

class PushInitializationKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        single<SplashDeepLinkProvider> {
            AirshipSplashDeepLinkProvider(
                tenantHostAssociationProvider = get(),
                inboxRepository = get(),
                inboxNavigator = get(),
            )
        }
    }

    /**
     * Names the base and push contributors as prerequisites, so the bindings resolved by those
     * get() calls come from those modules.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
        BaseKoinModuleContributor::class.java,
        PushKoinModuleContributor::class.java
    )
}
