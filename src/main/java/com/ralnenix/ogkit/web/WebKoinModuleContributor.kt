/*
 * Supplies the web screen's Koin dependency declarations through the shared module-contributor
 * interface.
 */
package com.ralnenix.ogkit.web

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

class WebKoinModuleContributor: KoinModuleContributor {
    override fun module(): Module = module(moduleDeclaration = webScreenModule)
}
