package de.fenmenia.nga.engagementUI

import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import de.fenmenia.nga.engagementUI.ui.EngagementGameViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind

/**
 * Koin module contributor for the engagement-ui module.
 *
 * This class provides the Koin module with the UI dependencies.
 */
public class EngagementUiKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module =
        Module().apply {
            // viewModelOf resolves every constructor parameter from Koin, so each dependency of
            // these view models must be bound elsewhere.
            // Every game screen takes the one EngagementGameViewModel through EngagementGame.
            viewModelOf(::EngagementGameViewModel)
            singleOf(::GameNavigator)
            single { GameUrlHandler(getConfigStateFlow(), getConfigStateFlow(), get()) } bind UrlHandler::class
            singleOf(::GameNavGraphContributor) bind NavGraphContributor::class
        }
}
