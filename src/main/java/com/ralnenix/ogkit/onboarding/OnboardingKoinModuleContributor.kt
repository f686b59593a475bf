package com.ralnenix.ogkit.onboarding

import androidx.datastore.core.DataStore
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.splash.SplashContributor
import kotlinx.coroutines.flow.Flow
import org.koin.core.module.Module
import org.koin.dsl.module

class OnboardingKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        // One repository instance is shared; the config flow and state DataStore must already be
        // registered elsewhere in the graph.
        single<OnboardingRepository> {
            OnboardingRepository(
                configFlow = get<Flow<OnboardingFeatureConfig>>(),
                storage = get<DataStore<OnboardingState>>(),
            )
        }
        factory<SplashContributor> {
            OnboardingSplashContributor(
                onboardingRepository = get<OnboardingRepository>()
            )
        }
    }

    companion object
}
