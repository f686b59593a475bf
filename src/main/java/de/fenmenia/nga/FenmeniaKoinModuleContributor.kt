/*
 * Registers the app's own Koin definitions and names the contributors that must be loaded with it.
 * dependencies returns five contributor classes, and module builds one Module. Each entry in that
 * module is either a lambda written inline or a definition obtained from the private definition
 * helper at the end of the file, which wraps FenmeniaKoinDefinitions with an integer id. Entries
 * marked single yield one shared instance per Koin application, while factory entries build a new
 * instance on every resolution. Several entries bind the same interface, such as SplashContributor
 * or TrackingService, so a getAll on that interface returns each of them. Two DataStore singletons
 * are registered under string qualifiers and read back by those names.
 */
package de.fenmenia.nga

import android.util.Base64
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import de.fenmenia.nga.base.installationData.InstallationData
import de.fenmenia.nga.base.installationData.InstallationDataLocalDataSource
import io.valnetra.Link
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import com.ralnenix.ogkit.onboarding.OnboardingState
import de.fenmenia.nga.base.ApploftMigrationsMigratePushOptIn1
import de.fenmenia.nga.base.airship.InAppAutomationStateProvider
import de.fenmenia.nga.base.installationData.InstallationDataRepository
import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.network.NetworkKoinModuleContributor
import com.ralnenix.ogkit.onboarding.OnboardingKoinModuleContributor
import com.ralnenix.ogkit.push.PushKoinModuleContributor
import de.fenmenia.nga.push.FenmeniaPushKoinModuleContributor
import com.google.firebase.appcheck.AppCheckProviderFactory
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlWillChangeCallback
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.resilience.LocalStorageCachingRepository
import com.ralnenix.ogkit.base.tenant.UserFacingTenantsProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewModel
import com.ralnenix.ogkit.checkout.CheckoutActivityViewModel
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.navigation.DeeplinkListener
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.ApplicationInterceptorContributor
import com.ralnenix.ogkit.network.NetworkHeaderProvider
import com.ralnenix.ogkit.network.SessionProvider
import com.ralnenix.ogkit.push.PushProvider
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.update.AppUpdateProvider
import com.ralnenix.ogkit.web.DefaultUrlToTitleMapping
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import de.fenmenia.nga.base.FenmeniaBaseUrlWillChangeCallback
import de.fenmenia.nga.base.FenmeniaBottomNavigationViewModel
import de.fenmenia.nga.base.FenmeniaDeeplinkListener
import de.fenmenia.nga.base.FenmeniaExternalAppSchemeProvider
import de.fenmenia.nga.base.FenmeniaNativeFeatureUrlHandler
import de.fenmenia.nga.base.UIDObserver
import de.fenmenia.nga.base.airship.AirshipPushProvider
import de.fenmenia.nga.base.airship.AirshipRepository
import de.fenmenia.nga.base.bottomnav.FenmeniaBottomNavigationMenuProvider
import de.fenmenia.nga.base.firebase.FirebaseConfigurationContributor
import de.fenmenia.nga.base.firebase.FirebaseRemoteConfigRepository
import de.fenmenia.nga.base.firebase.FirebaseRemoteConfigSplashContributor
import de.fenmenia.nga.base.network.FenmeniaUserAgentProvider
import de.fenmenia.nga.base.network.ResetSessionAfterUnauthorizedResponseInterceptorContributor
import de.fenmenia.nga.base.splash.FenmeniaSplashConfig
import de.fenmenia.nga.base.splash.ForceAppUpdateSplashContributor
import de.fenmenia.nga.base.splash.SessionSyncSplashContributor
import de.fenmenia.nga.base.tenant.FenmeniaUserFacingTenantsProvider
import de.fenmenia.nga.base.testing.AATestingFeatureConfiguration
import de.fenmenia.nga.base.testing.AATestingRepository
import de.fenmenia.nga.base.testing.AATestingSetup
import de.fenmenia.nga.base.testing.AATestingRetrofitDataSource
import de.fenmenia.nga.base.tracking.AdjustAttributionChangedListener
import de.fenmenia.nga.base.tracking.AdjustTrackingService
import de.fenmenia.nga.base.tracking.AirshipTrackingService
import de.fenmenia.nga.base.tracking.AppInformationProvider
import de.fenmenia.nga.base.tracking.FenmeniaTrackingConsent
import de.fenmenia.nga.base.tracking.GoogleAdIdProvider
import de.fenmenia.nga.base.update.ApiUpdateRepository
import de.fenmenia.nga.base.update.DynamicConfigurationDataSource
import de.fenmenia.nga.base.update.FenmeniaApiUpdateProvider
import de.fenmenia.nga.web.AppCheckTokenProvider
import de.fenmenia.nga.web.FenmeniaJavaScriptInterface
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.core.module.Module
import android.content.Context
import android.view.accessibility.AccessibilityManager
import org.koin.dsl.module

/**
 * Contributes the app's own bindings (those of branch 3 of BrameViewModelExternalSyntheticLambda0) and
 * pulls the listed contributors into the graph so their modules are loaded together with this one.
 */
internal class FenmeniaKoinModuleContributor: KoinModuleContributor {
    /**
     * Each entry names another contributor whose module this one relies on; it only orders the
     * modules, each contributor is still loaded through its own manifest entry.
     * Only contributors the manifest registers may be named: KoinInitializer fails on any other.
     * SearchUi, Web, Checkout, FenmeniaInbox and Consent belong here once the manifest lists them.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
        NetworkKoinModuleContributor::class.java,
        PushKoinModuleContributor::class.java,
        FenmeniaPushKoinModuleContributor::class.java,
        OnboardingKoinModuleContributor::class.java,
        BaseKoinModuleContributor::class.java,
    )

    // The definitions of branch 3 of BrameViewModelExternalSyntheticLambda0, kind for kind. Those it
    // takes from FenmeniaKoinDefinitions are handed over as they are; those it takes from
    // BanderoleKtExternalSyntheticLambda5 and ThomasExternalSyntheticLambda1 (which hold a Compose
    // restart and SDK internals besides) are written out here.
    override fun module(): Module {
        // Definitions are only declared here and resolved lazily when first requested, so an entry
        // may get() a type declared further down or in a dependency's module.
        return module {
            // The integer picks the FenmeniaKoinDefinitions branch that builds the instance; its
            // type argument comes from the surrounding factory or single.
            factory(definition = definition<FenmeniaBottomNavigationMenuProvider>(0))
            single(definition = definition<FenmeniaExternalAppSchemeProvider>(9))
            // Has no constructor dependencies, and this single keeps one instance for the whole
            // application.
            single { InAppAutomationStateProvider() }
            // SplashContributor is bound by three entries here (this one, the next and the
            // Firebase one); only the force-update one is a single and so keeps its state across
            // resolutions.
            factory(definition = definition<SessionSyncSplashContributor>(21)) bind SplashContributor::class
            single(definition = definition<ForceAppUpdateSplashContributor>(28)) bind SplashContributor::class
            factory(definition = definition<FenmeniaSplashConfig>(29))
            // get() takes its type from the constructor parameter, so a new
            // DynamicConfigurationDataSource is built, with its dependency resolved, on every
            // request.
            factory { DynamicConfigurationDataSource(get()) }
            // The third argument is looked up by the qualifier "application_job". If no definition
            // carries that name, Koin fails when this repository is first created, not when the
            // module is loaded.
            single { ApiUpdateRepository(get(), get<LocalStorageCachingRepository>(), get(named("application_job"))) }
            // A new provider on every request, also reachable as AppUpdateProvider through the
            // bind.
            factory { FenmeniaApiUpdateProvider(get()) } bind AppUpdateProvider::class
            single { FirebaseRemoteConfigRepository() }
            // Bound to ConfigurationContributor, so it is returned alongside any other
            // contributors of that type.
            factory(definition = definition<FirebaseConfigurationContributor>(16)) bind ConfigurationContributor::class
            factory(definition = definition<FirebaseRemoteConfigSplashContributor>(27)) bind SplashContributor::class
            // Registered under DeeplinkListener as well, with one resolved dependency.
            factory { FenmeniaDeeplinkListener(get()) } bind DeeplinkListener::class
            // The type argument makes BottomNavigationViewModel the primary type, so a request for
            // FenmeniaBottomNavigationViewModel itself does not match this entry.
            factory<BottomNavigationViewModel> {
                // Twelve arguments: the eighth and ninth are the base-URL state flow and the
                // URL-mapping flow, and the other ten are resolved by get() from each parameter's
                // declared type.
                FenmeniaBottomNavigationViewModel(
                    get(), get(), get(), get(), get(), get(), get(),
                    getConfigStateFlow<BaseUrlFeatureConfiguration>(),
                    getConfigFlow<UrlMappingFeatureConfig>(),
                    get(), get(), get(),
                )
            }
            // One ad-id provider per application, built with the application context.
            single { GoogleAdIdProvider(androidContext()) }
            // the Adjust SDK's configuration (branch 8 of BanderoleKtExternalSyntheticLambda5 written out)
            single {
                // The app token is kept Base64-encoded and decoded to a UTF-8 string once, when
                // this single is first created.
                val token = Base64.decode("Z2h4anF5cHNydjlj", Base64.DEFAULT).toString(Charsets.UTF_8)
                // Both strings are constants, and "externalPl" does not contain "internal" in any
                // letter case, so the result is always "production".
                val environment = if ("externalPl".contains("internal", true)) "sandbox" else "production"
                // apply finishes configuring the object before Koin hands out the single, so every
                // consumer sees the listeners already set.
                AdjustConfig(androidContext(), token, environment).apply {
                    // Verbose logging is set whichever environment the previous line selected.
                    setLogLevel(LogLevel.VERBOSE)
                    // the SDK opens a deferred deep link itself
                    setOnDeferredDeeplinkResponseListener { true }
                    // The listener receives the application context, one resolved dependency and
                    // the current base-URL state flow.
                    setOnAttributionChangedListener(
                        AdjustAttributionChangedListener(androidContext(), get(), getConfigStateFlow<BaseUrlFeatureConfiguration>())
                    )
                }
            }
            // DataStore allows only one instance per file in a process, which the single ensures.
            // Migrations run before the store's first read, and only the installationId key of
            // Fenmenia_Preferences is taken over.
            single(named("installation_data")) {
                // The installation id once kept in the preferences file moves into the store.
                @Suppress("UNCHECKED_CAST")
                DataStoreFactory.create(
                    serializer = Link() as Serializer<InstallationData?>,
                    corruptionHandler = ReplaceFileCorruptionHandler(FenmeniaCorruptionHandler(0) as (CorruptionException) -> InstallationData?),
                    migrations = listOf(
                        SharedPreferencesMigration(
                            androidContext(),
                            "Fenmenia_Preferences",
                            setOf("installationId"),
                            migrate = ApploftMigrationsMigratePushOptIn1(1) as suspend (SharedPreferencesView, InstallationData?) -> InstallationData?,
                        )
                    ),
                    produceFile = DataStoreFileProvider(androidContext(), 0),
                )
            }
            // Resolves the store by the same "installation_data" qualifier, so renaming one
            // without the other breaks this lookup.
            single { InstallationDataLocalDataSource(get(named("installation_data"))) }
            // one system service for every consumer (branch 12 of BrameViewModelExternalSyntheticLambda0, the app's
            // base module, registers it in compiled form; written out here only)
            single { androidContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
            // One repository per application, combining a resolved dependency with the application
            // context.
            single { InstallationDataRepository(get(), androidContext()) }
            // Registered under the interface only, so it is built anew on each request for
            // UserFacingTenantsProvider.
            factory<UserFacingTenantsProvider> { FenmeniaUserFacingTenantsProvider(get(), get()) }
            // Kept apart from the installation store by its qualifier, and taken over from the
            // preferences file through the DID_SHOW_ONBOARDING key only.
            single(named("onboarding_state")) {
                // One default for the serializer and the corruption handler; the flag once kept in the
                // preferences file moves into the store.
                val defaultState = OnboardingState(false)
                // The single keeps a single DataStore open for this file, as DataStore requires.
                DataStoreFactory.create(
                    serializer = OnboardingStateSerializer(defaultState, 0),
                    corruptionHandler = ReplaceFileCorruptionHandler(OnboardingStateCorruptionHandler(defaultState, 0)),
                    migrations = listOf(
                        SharedPreferencesMigration(
                            androidContext(),
                            "Fenmenia_Preferences",
                            setOf("DID_SHOW_ONBOARDING"),
                            migrate = ApploftMigrationsMigratePushOptIn1(2) as suspend (SharedPreferencesView, OnboardingState) -> OnboardingState,
                        )
                    ),
                    produceFile = DataStoreFileProvider(androidContext(), 4),
                )
            }
            single(definition = definition<FenmeniaUserAgentProvider>(1))
            // This entry and the next both bind TrackingService, so getAll on TrackingService
            // returns the Airship and Adjust services together.
            single(definition = definition<AirshipTrackingService>(2)) bind TrackingService::class
            single(definition = definition<AdjustTrackingService>(3)) bind TrackingService::class
            // Exposed as PushProvider as well as under its own type.
            single(definition = definition<AirshipPushProvider>(4)) bind PushProvider::class
            single(definition = definition<AirshipRepository>(5))
            single(definition = definition<FenmeniaTrackingConsent>(6))
            // Bound to BaseUrlWillChangeCallback, and a single, so each consumer of that callback
            // type gets the same instance.
            single(definition = definition<FenmeniaBaseUrlWillChangeCallback>(7)) bind BaseUrlWillChangeCallback::class
            // Added to the ApplicationInterceptorContributor set that getAll returns.
            single(definition = definition<ResetSessionAfterUnauthorizedResponseInterceptorContributor>(8)) bind
                ApplicationInterceptorContributor::class
            // This entry and the next register the library interface types directly, each under
            // its own type only.
            single(definition = definition<NetworkHeaderProvider>(10))
            single(definition = definition<SessionProvider>(11))
            // A new JavaScript interface on every request, also reachable as JavaScriptInterface.
            factory(definition = definition<FenmeniaJavaScriptInterface>(12)) bind JavaScriptInterface::class
            // The two checkout view models are factories, so each request builds a separate
            // instance.
            factory(definition = definition<CheckoutWebFragmentViewModel>(13))
            factory(definition = definition<CheckoutActivityViewModel>(14))
            factory(definition = definition<DefaultUrlToTitleMapping>(15))
            single(definition = definition<AppInformationProvider>(17))
            // The token provider is shared, while the next entry builds a new
            // AppCheckProviderFactory on every request.
            single(definition = definition<AppCheckTokenProvider>(18))
            factory(definition = definition<AppCheckProviderFactory>(19))
            factory(definition = definition<WebFragmentViewModel>(20))
            // The activity view model is a factory, so each request gets a new instance.
            factory(definition = definition<FenmeniaActivityViewModel>(22))
            // Bound to UrlHandler, so it appears among the handlers a getAll on that type returns.
            factory(definition = definition<FenmeniaNativeFeatureUrlHandler>(23)) bind UrlHandler::class
            // One observer per application.
            single(definition = definition<UIDObserver>(24))
            // A new repository on every request; the A/B-testing setup below resolves its
            // dependencies separately.
            factory(definition = definition<AATestingRepository>(25))
            // what AATestingInitializer runs at start; nothing else registers it
            factory { AATestingSetup(get(), getConfigFlow<AATestingFeatureConfiguration>()) }
            // Id 26 is the last AATesting entry; all thirty ids from 0 to 29 are each used once in
            // this module.
            factory(definition = definition<AATestingRetrofitDataSource>(26))
        }
    }

    companion object
}

/**
 * The cast is unchecked and T is erased, so nothing here confirms that the id builds a T. Each
 * call must keep its id paired with its type argument.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> definition(classId: Int): Definition<T> = FenmeniaKoinDefinitions(classId) as Definition<T>
