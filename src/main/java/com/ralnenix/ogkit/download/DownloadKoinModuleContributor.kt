package com.ralnenix.ogkit.download

import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.download.data.DownloadRepository
import com.ralnenix.ogkit.download.ui.DownloadNavGraphContributor
import com.ralnenix.ogkit.download.ui.DownloadRoute
import com.ralnenix.ogkit.download.ui.DownloadViewModel
import com.ralnenix.ogkit.navigation.NavGraphContributor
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
        viewModel { parameters ->
            val route = parameters.get<DownloadRoute>()
            DownloadViewModel(get(), get(), route.url, route.mimetype, route.isExplicitDownload)
        }
    }
}
