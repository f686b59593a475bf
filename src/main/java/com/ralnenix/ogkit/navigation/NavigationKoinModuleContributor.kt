/*
 * Registers the navigation dependencies in Koin: the URL handlers, the bottom navigation
 * controller, the navigator, the tab helpers, the navigation view model and the deeplink listener.
 * NavigationKoinModuleContributor hands this module to the app's Koin setup. Every definition
 * bound to UrlHandler is gathered into the list that NavigatorImpl receives. Feature settings
 * reach these classes as configuration state flows rather than fixed values.
 */
package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationControllerImpl
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationUrlHandler
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInvalidatorImpl
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each call to module() builds a new Module by running navigationModule() again.
 */
public class NavigationKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = navigationModule()
}

// The navigation definitions are the branches 11 to 23 of KoinDefinitionLambda, written out here: that class
// does not compile while its gallery and inbox branches (0 to 10) lack their classes.
internal fun navigationModule(): Module = module {
    // Factory definitions bound to UrlHandler create a fresh handler on every resolution, and each
    // one joins the list collected for NavigatorImpl.
    factory { ARUrlHandler() } bind UrlHandler::class
    factory { ExternalDefaultAppSchemeUrlHandler(getConfigStateFlow<BaseUrlFeatureConfiguration>(), get()) } bind UrlHandler::class
    factory { DefaultCustomTabUrlHandler() } bind UrlHandler::class
    // As a single, one controller per Koin container is shared by every consumer of
    // BottomNavigationController; its coroutine scope runs on Dispatchers.Default.
    single {
        BottomNavigationControllerImpl(
            get(),
            get(),
            get(),
            getConfigStateFlow<BaseUrlFeatureConfiguration>(),
            getConfigStateFlow<BottomNavigationFeatureConfig>(),
            get(),
            getCoroutineScope(Dispatchers.Default),
        )
    } bind BottomNavigationController::class
    // The handler list is deduplicated by class, so only the first definition of each UrlHandler type is kept.
    single {
        // getAll runs only when this singleton is first created, so handlers declared further down
        // the module are included too.
        NavigatorImpl(
            getConfigStateFlow<BaseUrlFeatureConfiguration>(),
            get(),
            get(),
            getConfigStateFlow<BottomNavigationFeatureConfig>(),
            getAll<UrlHandler>().distinctBy { it::class },
        )
    } bind Navigator::class
    // These two have no bind, so callers must request the concrete classes.
    single { TabInfoProvider() }
    single { TabInvalidatorImpl(getCoroutineScope(Dispatchers.Default)) }
    factory { BottomNavigationUrlHandler(getConfigStateFlow<BottomNavigationFeatureConfig>(), get()) } bind UrlHandler::class
    // Koin ties this instance to the Android ViewModel lifecycle instead of making it a plain
    // single or factory.
    viewModel {
        NavigationViewModel(
            get(),
            get(),
            get(),
            get(),
            getConfigStateFlow<BaseUrlFeatureConfiguration>(),
            get(),
            get(),
            get(),
        )
    }
    // A new listener is created for each injection, so any state it holds is not shared.
    factory { DeeplinkListenerImpl() } bind DeeplinkListener::class
    factory { TenantChangeUrlHandler(get()) } bind UrlHandler::class
    // Receives separate in-app browser and external browser configuration flows.
    factory {
        ExternalWebUrlHandler(
            get(),
            getConfigStateFlow<InAppBrowserFeatureConfiguration>(),
            getConfigStateFlow<ExternalBrowserFeatureConfiguration>(),
        )
    } bind UrlHandler::class
    factory { InternalAppSchemeUrlHandler() } bind UrlHandler::class
}
