package de.fenmenia.nga.customer

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

class CustomerKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        // One shared CustomerDataSource; view models get constructor dependencies resolved through
        // Koin.
        singleOf(::CustomerRetrofitDatasource)
        viewModelOf(::CustomerViewModel)
    }
}
