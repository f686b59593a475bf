/*
 * Contributes the ui and catalog Koin modules, listing the base contributor as a dependency.
 */
package com.ralnenix.ogkit.ui

import com.google.auto.service.AutoService
import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.ui.catalog.uiCatalogKoinModule
import org.koin.core.module.Module

/**
 * AutoService writes a ServiceLoader entry so this class is discoverable as a
 * KoinModuleContributor.
 */
@AutoService(KoinModuleContributor::class)
class UiKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Class<out KoinModuleContributor>> =
        listOf(BaseKoinModuleContributor::class.java)

    override fun modules(): List<Module> = listOf(
        ui,
        uiCatalogKoinModule,
    )
}
