package de.fenmenia.nga.ui

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import de.fenmenia.nga.ui.data.ScreenshotTriggerRepository
import org.koin.core.module.Module
import org.koin.dsl.module

@Deprecated(message = "Not needed")
class UiKoinModuleContributor : KoinModuleContributor {
    /**
     * The app's theme configuration and screenshot trigger repository, as branch 0 of
     * UiKoinModuleContributorLambda0 registers them (its catalog contributor's content is held by a
     * class the tree lacks).
     */
    override fun module(): Module {
        return module {
            factory<OGThemeConfiguration> { FenmeniaOGThemeConfiguration(get()) }
            single { ScreenshotTriggerRepository() }
        }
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
