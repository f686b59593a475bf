package com.ralnenix.ogkit.download

import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.download.data.DownloadRepository
import com.ralnenix.ogkit.download.ui.AppConfig
import com.ralnenix.ogkit.download.ui.DownloadNavGraphContributor
import com.ralnenix.ogkit.download.ui.DownloadUrlHandler
import com.ralnenix.ogkit.download.ui.DownloadRoute
import com.ralnenix.ogkit.download.ui.DownloadViewModel
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Adds the download screen to the navigation graph, with its repository and view model.
 */
class DownloadKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        factory { DownloadNavGraphContributor() } bind NavGraphContributor::class
        // One repository, so data URLs stored by the url handler are found by the download.
        single { DownloadRepository(get(), androidContext(), getConfigFlow<DownloadFeatureConfig>()) }
        // links with the download parameter; the app configuration gives no further download rules
        single { DownloadUrlHandler(MutableStateFlow(AppConfig()), get()) } bind UrlHandler::class
        viewModel { parameters ->
            val route = parameters.get<DownloadRoute>()
            DownloadViewModel(get(), get(), route.url, route.mimetype, route.isExplicitDownload)
        }
    }
}
