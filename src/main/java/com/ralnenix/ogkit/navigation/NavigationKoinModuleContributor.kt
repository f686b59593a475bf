package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationControllerImpl
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationUrlHandler
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInvalidatorImpl
import com.ralnenix.ogkit.gallery.KoinDefinitionLambda
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Supplies this package's Koin bindings through the shared contributor interface.
 */
public class NavigationKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = navigationModule()
}

// The navigation definitions are the branches 11 to 23 of KoinDefinitionLambda.
@Suppress("UNCHECKED_CAST")
private fun <T> definition(classId: Int): Definition<T> = KoinDefinitionLambda(classId) as Definition<T>

internal fun navigationModule(): Module = module {
    factory(definition = definition<ARUrlHandler>(11)) bind UrlHandler::class
    factory(definition = definition<ExternalDefaultAppSchemeUrlHandler>(12)) bind UrlHandler::class
    factory(definition = definition<DefaultCustomTabUrlHandler>(13)) bind UrlHandler::class
    single(definition = definition<BottomNavigationControllerImpl>(14)) bind BottomNavigationController::class
    single(definition = definition<NavigatorImpl>(15)) bind Navigator::class
    single(definition = definition<TabInfoProvider>(16))
    single(definition = definition<TabInvalidatorImpl>(17))
    factory(definition = definition<BottomNavigationUrlHandler>(18)) bind UrlHandler::class
    viewModel(definition = definition<NavigationViewModel>(19))
    factory(definition = definition<DeeplinkListenerImpl>(20)) bind DeeplinkListener::class
    factory(definition = definition<TenantChangeUrlHandler>(21)) bind UrlHandler::class
    factory(definition = definition<ExternalWebUrlHandler>(22)) bind UrlHandler::class
    factory(definition = definition<InternalAppSchemeUrlHandler>(23)) bind UrlHandler::class
}
