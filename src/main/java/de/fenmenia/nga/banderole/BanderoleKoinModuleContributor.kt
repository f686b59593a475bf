package de.fenmenia.nga.banderole

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Extension point for feature-related dependencies.
 */
class BanderoleKoinModuleContributor : KoinModuleContributor {
    /**
     * Lists BaseKoinModuleContributor as a dependency so its module is ordered before this one.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(BaseKoinModuleContributor::class.java)

    /**
     * The module is empty, so this contributor currently adds no bindings.
     */
    override fun module(): Module = module {

    }
}
