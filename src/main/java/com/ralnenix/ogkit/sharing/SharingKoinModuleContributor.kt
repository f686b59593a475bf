/*
 * Registers the sharing binding with Koin and declares which contributor must be loaded first.
 */
package com.ralnenix.ogkit.sharing

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.dsl.module

class SharingKoinModuleContributor : KoinModuleContributor {

    /**
     * BaseKoinModuleContributor is this contributor's only dependency.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> {
        return listOf(BaseKoinModuleContributor::class.java)
    }

    /**
     * Binds the share sheet; each request builds a new [SharingService].
     */
    override fun module() = module {
        factory<Sharing> { SharingService() }
    }
}
