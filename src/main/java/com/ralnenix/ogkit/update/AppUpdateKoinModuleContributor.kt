package com.ralnenix.ogkit.update

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.update.external.FeatureConfigAppUpdateProvider
import com.ralnenix.ogkit.update.inapp.InAppUpdateRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

internal class AppUpdateKoinModuleContributor : KoinModuleContributor {

    override fun dependencies() = listOf(
        BaseKoinModuleContributor::class.java,
    )

    /**
     * AppUpdateRepository asks every provider bound as AppUpdateProvider (one per class, including
     * those other modules bind), and its results keep the order Koin returns them in.
     */
    override fun module(): Module = module {
        viewModel {
            AppUpdateViewModel(
                inAppUpdateRepository = get(),
                featureConfig = getConfigFlow(),
                l10n = get(),
            )
        }

        // Each injection gets a new repository and new provider instances, since every binding
        // here is a factory.
        factory {
            AppUpdateRepository(
                appUpdateProviders = ArrayList(getAll<AppUpdateProvider>().distinctBy { it::class }),
                featureConfig = getConfigFlow(),
            )
        }

        factory { FeatureConfigAppUpdateProvider(config = getConfigFlow()) } bind AppUpdateProvider::class
        factory { AndroidXVersionUpdateProvider(localDataSource = get(), remoteDataSource = get()) } bind AppUpdateProvider::class

        factory { AndroidXVersionUpdateLocalDataSource(context = get()) }
        factory { AndroidXVersionUpdateRemoteDataSource(remoteConfig = Firebase.remoteConfig) }

        // This is a factory, so the view model gets its own InAppUpdateRepository whose
        // appUpdateInfo is not shared with any other.
        factory { InAppUpdateRepository(AppUpdateManagerFactory.create(get()), getConfigFlow()) }
    }
}
