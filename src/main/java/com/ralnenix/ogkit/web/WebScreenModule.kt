/*
 * Declares the web screen's Koin definitions. Most are singletons, and several are bound to
 * interfaces such as UrlHandler, NavGraphContributor and WebViewClientCallback so they can be
 * resolved by those types. Feature configuration comes from getConfigFlow. Two of these flows are
 * turned into StateFlows that start collecting eagerly on a Default-dispatcher scope, seeded with
 * reflectively created default instances.
 */
package com.ralnenix.ogkit.web

import android.webkit.CookieManager
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.SslWebViewErrorHandler
import com.ralnenix.ogkit.web.webview.WebViewClientCallback
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import com.ralnenix.ogkit.web.webview.cookie.FlushCookieOnPageFinished
import com.ralnenix.ogkit.web.webview.fullscreen.WebFullscreenViewController
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.bind

/**
 * The web screen's definitions (the web branches of the compiled-form
 * com.urbanairship.android.layout.ThomasExternalSyntheticLambda1, written out here).
 */
internal val webScreenModule: ModuleDeclaration = {
    single { CookieManager.getInstance() }
    single { WebFullscreenViewController(get(), getCoroutineScope(Dispatchers.Default)) }
    single { WebDiagnosticsRepositoryImpl() } bind WebDiagnosticsRepository::class
    factory {
        // A factory, so each resolution builds a fresh bundle from three config flows and ten
        // further definitions resolved by type; their order has to match the constructor's
        // parameters.
        WebViewModelDependencies(
            getConfigFlow<BaseUrlFeatureConfiguration>(),
            getConfigFlow<WebFeatureConfiguration>(),
            getConfigFlow<BasicAuthFeatureConfiguration>(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    // The first argument comes from the caller's parameters, not from the scope.
    viewModel { params -> WebFragmentViewModel(params.get(), get()) }
    // Contributors are deduplicated by concrete class.
    single { FallbackUrlProvider(getAll<FallbackUrlContributor>().filterNotNull().distinctBy { it::class }) }
    single { FlushCookieOnPageFinished(get()) } bind WebViewClientCallback::class
    // Until the first config arrives, the value is a default-constructed WebFeatureConfiguration.
    single {
        // The flow is collected as soon as this singleton is created, so the handler can read the
        // latest value synchronously. createInstance requires WebFeatureConfiguration to have a
        // constructor with no required parameters, otherwise resolving this singleton throws.
        WebFragmentUrlHandler(
            get(),
            getConfigFlow<WebFeatureConfiguration>().stateIn(
                getCoroutineScope(Dispatchers.Default),
                SharingStarted.Eagerly,
                WebFeatureConfiguration::class.createInstance()
            )
        )
    } bind UrlHandler::class
    single { WebNavGraphContributor() } bind NavGraphContributor::class
    factory {
        // Unlike the url handler this is a factory, so every resolution starts another eagerly
        // collected StateFlow, seeded with a default BaseUrlFeatureConfiguration until the first
        // value arrives.
        DefaultUrlToTitleMapping(
            getConfigFlow<BaseUrlFeatureConfiguration>().stateIn(
                getCoroutineScope(Dispatchers.Default),
                SharingStarted.Eagerly,
                BaseUrlFeatureConfiguration::class.createInstance()
            )
        )
    }
    single { SslWebViewErrorHandler() }
}
