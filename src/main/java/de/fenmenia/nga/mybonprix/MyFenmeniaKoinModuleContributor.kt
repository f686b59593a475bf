/*
 * Registers the profile tab's classes with Koin so they can be injected elsewhere. The repository
 * and url handler are singletons shared by every consumer. The nav graph contributor and each view
 * model are built anew on each request, with constructor arguments pulled from the container and
 * from configuration flows.
 */
package de.fenmenia.nga.mybonprix

import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import de.fenmenia.nga.mybonprix.data.MyFenmeniaOptInsFeatureConfig
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInViewModel
import de.fenmenia.nga.mybonprix.ui.HelpViewModel
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaRepository
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaUrlHandler
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaViewModel
import de.fenmenia.nga.mybonprix.ui.SettingsViewModel
import de.fenmenia.nga.mybonprix.ui.SocialMediaViewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class MyFenmeniaKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        // The profile tab: its graph entries, url handler, repository and view models.
        factory { MyFenmeniaNavGraphContributor() } bind NavGraphContributor::class
        // Every request for MyFenmeniaRepository receives this same instance.
        single { MyFenmeniaRepository(get()) }
        // bind also registers the handler under UrlHandler, so a lookup by that interface finds it
        // as well as the concrete type.
        single { MyFenmeniaUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        factory {
            CommunicationOptInViewModel(
                get(), get(), get(), get(), get(), get(),
                getConfigFlow(), getConfigFlow<MyFenmeniaOptInsFeatureConfig>(), getConfigFlow<PushFeatureConfiguration>(),
            )
        }
        factory {
            MyFenmeniaViewModel(
                get(), get(), get(), get(), get(), get(), get(),
                getConfigFlow(), getConfigStateFlow(), getConfigStateFlow(), getConfigStateFlow(), getConfigStateFlow(),
                get(),
            )
        }
        factory { SocialMediaViewModel(get(), getConfigStateFlow()) }
        factory { HelpViewModel(getConfigFlow(), getConfigFlow(), get(), get()) }
        factory { SettingsViewModel(get(), get(), get(), get(), get(), get(), getConfigFlow()) }
    }
}
