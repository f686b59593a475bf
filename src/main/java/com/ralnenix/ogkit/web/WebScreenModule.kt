package com.ralnenix.ogkit.web

import android.webkit.CookieManager
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.SslWebViewErrorHandler
import com.ralnenix.ogkit.web.webview.WebViewClientCallback
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import com.ralnenix.ogkit.web.webview.cookie.FlushCookieOnPageFinished
import com.ralnenix.ogkit.web.webview.fullscreen.WebFullscreenViewController
import com.urbanairship.android.layout.ThomasExternalSyntheticLambda1
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.bind

/**
 * The web screen's definitions; their bodies are the web branches of
 * [ThomasExternalSyntheticLambda1], each called with the resolving scope and its parameters.
 */
internal val webScreenModule: ModuleDeclaration = {
    single { CookieManager.getInstance() }
    single { ThomasExternalSyntheticLambda1(5)(this, it) as WebFullscreenViewController }
    single { ThomasExternalSyntheticLambda1(6)(this, it) as WebDiagnosticsRepositoryImpl } bind WebDiagnosticsRepository::class
    factory { ThomasExternalSyntheticLambda1(7)(this, it) as WebViewModelDependencies }
    viewModel { ThomasExternalSyntheticLambda1(9)(this, it) as WebFragmentViewModel }
    single { ThomasExternalSyntheticLambda1(10)(this, it) as FallbackUrlProvider }
    single { ThomasExternalSyntheticLambda1(11)(this, it) as FlushCookieOnPageFinished } bind WebViewClientCallback::class
    single { ThomasExternalSyntheticLambda1(12)(this, it) as WebFragmentUrlHandler } bind UrlHandler::class
    single { ThomasExternalSyntheticLambda1(13)(this, it) as WebNavGraphContributor } bind NavGraphContributor::class
    factory { ThomasExternalSyntheticLambda1(14)(this, it) as DefaultUrlToTitleMapping }
    single { ThomasExternalSyntheticLambda1(15)(this, it) as SslWebViewErrorHandler }
}
