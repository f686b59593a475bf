package de.fenmenia.nga.foryou

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler

import de.fenmenia.nga.base.BaseKoinModuleContributor

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin contributor for the ForYou feature module.
 */
class ForYouKoinModuleContributor : KoinModuleContributor {

    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
        BaseKoinModuleContributor::class.java,
    )

    override fun module() = module {
        // One shared ForYouUrlHandler, also bound as UrlHandler so lookups by that type find it;
        // its config flow is resolved with get().
        single { ForYouUrlHandler(get()) } bind UrlHandler::class
    }

    override fun modules(): List<Module> {
        return listOf(
            module(),
            module {
            },
        )
    }
}
