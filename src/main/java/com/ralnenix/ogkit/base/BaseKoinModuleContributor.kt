/*
 * Builds the Koin module for the base layer, which wires the application context, data stores,
 * network state, tenant lookup, configuration and performance services. Singles share one instance
 * per Koin container, while factories build a new object on every lookup. The data stores are told
 * apart only by named qualifiers, so each get(named(...)) must match a name declared here. Koin
 * resolves definitions only when they are first requested, so their order in the block does not
 * matter.
 */
package com.ralnenix.ogkit.base

import android.app.Application
import android.content.ContextWrapper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.features.AllowedDomainsFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlWillChangeCallback
import com.ralnenix.ogkit.base.configuration.features.FirebaseCrashReportingFeatureConfiguration
import com.ralnenix.ogkit.base.firebase.CrashReportOptInState
import com.ralnenix.ogkit.base.firebase.FirebaseRepository
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.base.performance.FirebasePerformanceService
import com.ralnenix.ogkit.base.performance.LogPerformanceService
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.base.performance.PerformanceService
import com.ralnenix.ogkit.base.resilience.CachingLocalDataSource
import com.ralnenix.ogkit.base.resilience.LocalStorageCachingRepository
import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.BaseTenantsFileConfigurationContributor
import com.ralnenix.ogkit.base.tenant.DefaultUserFacingTenantsProvider
import com.ralnenix.ogkit.base.tenant.EnvironmentToTenantDataStoreMigration
import com.ralnenix.ogkit.base.tenant.SystemLocaleTenantMapping
import com.ralnenix.ogkit.base.tenant.TenantConfigurationContributor
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.tenant.TenantIdLocalDataSource
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each call to module() builds a fresh set of definitions, and no instance is created until
 * something asks for it.
 */
class BaseKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        // The cast throws ClassCastException if the application context is not an Application.
        single<Application> { androidContext().applicationContext as Application }

        factory { LogPerformanceService() }

        // FirebaseRepository reads the opt-in state from the store named "crash_report", declared
        // below.
        single {
            FirebaseRepository(
                getConfigStateFlow<FirebaseCrashReportingFeatureConfiguration>(),
                getCoroutineScope(Dispatchers.Default),
                get(named("crash_report")),
            )
        }

        single { ActivityListener() }

        single { NetworkStateRepository(androidContext(), getCoroutineScope(Dispatchers.Default)) }

        // Kept as a single because DataStore allows only one active instance per file; a second
        // store on "cache" would fail at runtime.
        single(named("cache")) {
            PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("cache") }
        }

        single(named("crash_report")) {
            androidContext().jsonDataStore("crash_report", CrashReportOptInState())
        }

        single { CachingLocalDataSource(get(named("cache"))) }

        // Each injection gets a new repository, but all of them wrap the single
        // CachingLocalDataSource and so share one cache file.
        factory { LocalStorageCachingRepository(get()) }

        factory {
            // The cast throws if androidContext() is not a ContextWrapper, and baseContext is that
            // wrapper's base context.
            SystemLocaleTenantMapping((androidContext() as ContextWrapper).baseContext, get())
        }

        factory {
            // The explicit type arguments on get make sure these exact definitions are chosen.
            TenantHostAssociationProvider(
                get<AssetsFilesTenantsProvider>(),
                getConfigStateFlow<BaseUrlFeatureConfiguration>(),
                getConfigStateFlow<AllowedDomainsFeatureConfiguration>(),
                get<TenantRepositoryImpl>(),
            )
        }

        // The cast requires the app class to be BaseApplication. The job is looked up later as
        // CompletableJob, so supervisorJob must keep that type.
        single { (androidContext().applicationContext as BaseApplication).supervisorJob }
        // The app's repositories ask for the same job under this name.
        single<Job>(named("application_job")) { get<CompletableJob>() }

        single { AssetsFilesTenantsProvider(androidContext()) }

        single(named("environment")) {
            androidContext().jsonDataStore<Environment>("environment")
        }

        // The tenant id store takes over the data of the older environment store.
        single(named("tenant_id")) {
            // The migration reads from the "environment" store and also takes one more unnamed
            // dependency.
            androidContext().jsonDataStore<TenantId>(
                "tenant_id",
                migrations = listOf(EnvironmentToTenantDataStoreMigration(get(named("environment")), get())),
            )
        }

        single { TenantIdLocalDataSource(get(named("tenant_id"))) }

        // The definitions below stand in the tree in compiled form only, in
        // androidx/datastore/core/DispatchingFunction.kt (ids 21 to 28 and its else branch).
        single {
            TenantRepositoryImpl(get(), get(), get(), getCoroutineScope(Dispatchers.Default))
        }

        // The bind adds ConfigurationContributor as a second type, so getAll in the
        // ConfigurationRepository definition finds this contributor.
        single { TenantConfigurationContributor(get()) } bind ConfigurationContributor::class

        single { BaseTenantsFileConfigurationContributor(androidContext()) } bind ConfigurationContributor::class

        // Contributors and callbacks bound more than once count once per class.
        single {
            // distinctBy keeps only the first instance of each class in getAll's order. For
            // example, two TenantConfigurationContributor definitions become one, and the second
            // is dropped.
            ConfigurationRepository(
                getAll<ConfigurationContributor>().distinctBy { it::class },
                getAll<BaseUrlWillChangeCallback>().distinctBy { it::class },
                getCoroutineScope(Dispatchers.Default),
                get(),
            )
        }

        single { DefaultAppCompatDelegateProvider() }

        factory { DefaultUserFacingTenantsProvider(get()) }

        // The list holds each PerformanceService with a distinct class, copied into an ArrayList.
        // This module binds only FirebasePerformanceService to that type, so LogPerformanceService
        // is not included from here.
        single { Performance(ArrayList(getAll<PerformanceService>().distinctBy { it::class })) }

        single { FirebasePerformanceService(Firebase.performance) } bind PerformanceService::class
    }

    companion object
}
