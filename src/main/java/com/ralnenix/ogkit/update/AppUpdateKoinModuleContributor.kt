package com.ralnenix.ogkit.update

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.update.inapp.InAppUpdateRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal class AppUpdateKoinModuleContributor : KoinModuleContributor {

    override fun dependencies() = listOf(
        BaseKoinModuleContributor::class.java,
    )

    /**
     * AppUpdateRepository lists InAppUpdateRepository before AndroidXVersionUpdateProvider, and
     * its results keep this list order.
     */
    override fun module(): Module = module {
        viewModel {
            AppUpdateViewModel(
                inAppUpdateRepository = get(),
                featureConfig = get(),
                l10n = get(),
            )
        }

        // Each injection gets a new repository and new provider instances, since every binding
        // here is a factory.
        factory {
            AppUpdateRepository(
                appUpdateProviders = arrayListOf(
                    get<InAppUpdateRepository>(),
                    get<AndroidXVersionUpdateProvider>(),
                ),
                featureConfig = get(),
            )
        }

        factory { AndroidXVersionUpdateProvider(context = get(), l10n = get()) }

        factory { AndroidXVersionUpdateLocalDataSource(context = get()) }
        factory { AndroidXVersionUpdateRemoteDataSource(remoteConfig = get()) }

        // This is a factory, so the view model gets its own InAppUpdateRepository whose
        // appUpdateInfo is not shared with the one inside AppUpdateRepository.
        factory { InAppUpdateRepository() }
    }
}
