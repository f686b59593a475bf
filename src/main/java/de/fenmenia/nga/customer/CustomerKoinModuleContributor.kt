package de.fenmenia.nga.customer

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.customer.CustomerRepository
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

class CustomerKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        // One shared CustomerDataSource; view models get constructor dependencies resolved through
        // Koin.
        singleOf(::CustomerRetrofitDatasource)
        viewModelOf(::CustomerViewModel)
        // One repository, found under its class and as CustomerRepository; it reloads the customer when the
        // shop's base URL changes (as the compiled-form module, BrameViewModelExternalSyntheticLambda0 branch 21).
        single {
            FenmeniaCustomerRepository(
                get(),
                get(),
                getConfigFlow<BaseUrlFeatureConfiguration>(),
                getCoroutineScope(Dispatchers.Default),
                get(),
            )
        } bind CustomerRepository::class
    }
}
