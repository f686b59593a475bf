package de.fenmenia.nga.ui

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

@Deprecated(message = "Not needed")
class UiKoinModuleContributor : KoinModuleContributor {
    /**
     * The app's catalog contributor, theme configuration and screenshot trigger repository
     * (branch 0 of [UiKoinModuleContributorLambda0]).
     */
    override fun module(): Module {
        return module { UiKoinModuleContributorLambda0(0).invoke(this) }
    }

    /**
     * Only pulls in the shared UI module contributor.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> {
        return listOf(
            com.ralnenix.ogkit.ui.UiKoinModuleContributor::class.java,
        )
    }
}
