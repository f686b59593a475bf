package de.fenmenia.nga.brame

import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import de.fenmenia.nga.brame.ui.BrameViewModel
import de.fenmenia.nga.brame.ui.BrameWebViewViewModel
import de.fenmenia.shoppingappkit.brame.BrameRepository
import de.fenmenia.shoppingappkit.brame._BrameApiImpl
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Registers the Brame page and declares no other contributors as dependencies, so this module can load on its own.
 * Its definitions are those of the compiled form of the module (BrameViewModelExternalSyntheticLambda0 kind 15).
 */
class BrameKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Class<out KoinModuleContributor>> {
        return emptyList()
    }

    override fun module(): Module {
        return module {
            // the included module: the Brame API and its repository (VideofeedKtExternalSyntheticLambda3 kinds 18, 19)
            factory { get<Ktorfit>().let { _BrameApiImpl(it.baseUrl, it.httpClient, KtorfitConverterHelper(it)) } }
            factory { BrameRepository(get()) }
            single { BrameNavGraphContributor() } bind NavGraphContributor::class
            single { BrameUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
            viewModel { params -> BrameViewModel(params.get(), getConfigFlow(), get(), get()) }
            viewModel { params -> BrameWebViewViewModel(params.get(), get(), get(), get(), getConfigFlow()) }
        }
    }
}
