package com.ralnenix.ogkit.download

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.download.ui.DownloadNavGraphContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Adds the download screen to the navigation graph.
 */
class DownloadKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        factory { DownloadNavGraphContributor() } bind NavGraphContributor::class
    }
}
