package com.ralnenix.ogkit.download

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.dsl.module

/**
 * Its module declares no definitions, so it adds nothing to Koin.
 */
class DownloadKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {

    }
}
