package com.ralnenix.ogkit.assortment.ui

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.ui.UiKoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module contributor for the assortment UI dependencies.
 * */
class AssortmentUiKoinModuleContributor: KoinModuleContributor {

    /**
     * Both contributors are listed as dependencies so their Koin modules are set up before this
     * one; this module itself declares no definitions.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> =
        listOf(
            BaseKoinModuleContributor::class.java,
            UiKoinModuleContributor::class.java
        )

    override fun module(): Module = module {
    }

}
