/*
 * Wires the onboarding feature into Koin. A single shared repository is built from the onboarding
 * feature configuration flow and the state DataStore named "onboarding_state". A splash
 * contributor consults that repository at startup, the view model drives the onboarding screens,
 * and a catalog contributor registers onboarding elements. The splash and catalog contributors are
 * also bound to their interface types, so they resolve wherever those types are requested.
 */
package com.ralnenix.ogkit.onboarding

import androidx.datastore.core.DataStore
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.onboarding.elements.registerOnboardingElements
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

class OnboardingKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        // One repository instance is shared; the state DataStore must already be registered
        // elsewhere in the graph, under "onboarding_state".
        single<OnboardingRepository> {
            OnboardingRepository(
                configFlow = getConfigFlow<OnboardingFeatureConfig>(),
                storage = get<DataStore<OnboardingState>>(named("onboarding_state")),
            )
        }
        // A factory creates a new splash contributor on each request, but every one of them wraps
        // the same singleton repository.
        factory {
            OnboardingSplashContributor(
                onboardingRepository = get<OnboardingRepository>()
            )
        } bind SplashContributor::class
        // The base URL reaches the view model as a state flow, while the onboarding features
        // arrive as a plain flow.
        viewModel {
            OnboardingViewModel(
                tenantRepository = get(),
                tenantsProvider = get(),
                onboardingRepository = get(),
                splashConfig = get(),
                trackingDealer = get(),
                systemLocaleTenantMapping = get(),
                baseUrl = getConfigStateFlow<BaseUrlFeatureConfiguration>(),
                onboardingFeatures = getConfigFlow<OnboardingFeatureConfig>(),
                accessibilityAnnouncer = get(),
                l10n = get(),
            )
        }
        // The registration function is passed by reference, so it runs only when the contributor
        // invokes it.
        factory { OnboardingElementCatalogContributor(::registerOnboardingElements) } bind ElementCatalogContributorImpl::class
    }

    companion object
}
