package de.fenmenia.nga.cart

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

class CartKoinModuleContributor : KoinModuleContributor {
    /**
     * Lists the base contributor as a dependency, so the base module is set up before this one.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(BaseKoinModuleContributor::class.java)

    override fun module(): Module = module {
        // One shared handler whose two constructor arguments are resolved from Koin.
        single { CartUrlHandler(get(), get()) }
    }
}
