/*
 * Builds the app's objects for a Koin container: one invoke method, shaped like a Koin definition
 * that takes a Scope and a ParametersHolder, switches on the classId fixed at construction and
 * returns the matching object. Most branches only pull collaborators from the Scope. Many also
 * derive feature configuration flows from ConfigurationRepository with one repeated recipe: read
 * the feature's own id, fold in alternative ids when annotated, and replace a missing value with a
 * default instance. Some of these flows become eagerly started StateFlows and others are passed on
 * cold, and only the view model branches 13 and 20 read ViewModelArgs from the parameters.
 */
package de.fenmenia.nga

import androidx.lifecycle.SavedStateHandle

import com.google.firebase.Firebase
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.perf.performance
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.jsonDataStore
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInvalidatorImpl
import com.ralnenix.ogkit.checkout.CheckoutFeatureConfig
import com.ralnenix.ogkit.checkout.CheckoutNavigator
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedCoordinator
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.gallery.GalleryNavigator
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.api.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.network.OkHttpClientProvider
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.search.api.SearchFeatureConfiguration
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.update.AppUpdateRepository
import com.ralnenix.ogkit.web.DefaultUrlToTitleMapping
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel.ViewModelArgs
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies

import de.fenmenia.nga.appcheck.AppCheckFeatureConfig
import de.fenmenia.nga.base.FenmeniaBaseUrlWillChangeCallback
import de.fenmenia.nga.base.FenmeniaExternalAppSchemeProvider
import de.fenmenia.nga.base.FenmeniaNativeFeatureUrlHandler
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.base.UIDObserver
import de.fenmenia.nga.base.airship.AirshipFeatureConfig
import de.fenmenia.nga.base.airship.AirshipPushProvider
import de.fenmenia.nga.base.airship.AirshipRepository
import de.fenmenia.nga.base.airship.AirshipSettings
import de.fenmenia.nga.base.bottomnav.FenmeniaBottomNavigationMenuProvider
import de.fenmenia.nga.base.firebase.FirebaseConfigurationContributor
import de.fenmenia.nga.base.firebase.FirebaseRemoteConfigRepository
import de.fenmenia.nga.base.firebase.FirebaseRemoteConfigSplashContributor
import de.fenmenia.nga.base.installationData.InstallationDataRepository
import de.fenmenia.nga.base.network.AdditionalHeadersFeatureConfiguration
import de.fenmenia.nga.base.network.FenmeniaHeaderProvider
import de.fenmenia.nga.base.network.FenmeniaSessionProvider
import de.fenmenia.nga.base.network.FenmeniaUserAgentProvider
import de.fenmenia.nga.base.network.ResetSessionAfterUnauthorizedResponseInterceptorContributor
import de.fenmenia.nga.base.network.SessionProviderFeatureConfig
import de.fenmenia.nga.base.splash.FenmeniaSplashConfig
import de.fenmenia.nga.base.splash.ForceAppUpdateSplashContributor
import de.fenmenia.nga.base.splash.SessionSyncSplashContributor
import de.fenmenia.nga.base.testing.AATestingRepository
import de.fenmenia.nga.base.testing.AATestingRetrofitDataSource
import de.fenmenia.nga.base.tracking.AdjustTrackingService
import de.fenmenia.nga.base.tracking.AirshipTrackingFeatureConfig
import de.fenmenia.nga.base.tracking.AirshipTrackingService
import de.fenmenia.nga.base.tracking.AppInformationProvider
import de.fenmenia.nga.base.tracking.FenmeniaTrackingConsent
import de.fenmenia.nga.base.tracking.GoogleAdIdProvider
import de.fenmenia.nga.consent.HurraConsentManagementFeatureConfiguration
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.engagementUI.EngagementFeatureConfig
import de.fenmenia.nga.home.HomeFeatureConfig
import de.fenmenia.nga.push.FenmeniaPushNavigator
import de.fenmenia.nga.ui.data.ScreenshotTriggerRepository
import de.fenmenia.nga.videofeed.VideoFeedFeatureConfig
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewRepository
import de.fenmenia.nga.web.AppCheckTokenProvider
import de.fenmenia.nga.web.AppbarSortIconFeatureConfig
import de.fenmenia.nga.web.FenmeniaCheckoutActivityViewModel
import de.fenmenia.nga.web.FenmeniaCheckoutFragmentViewModel
import de.fenmenia.nga.web.FenmeniaJavaScriptInterface
import de.fenmenia.nga.web.FenmeniaUrlToTitleMapping
import de.fenmenia.nga.web.FenmeniaWebFeatureConfig
import de.fenmenia.nga.web.FenmeniaWebFragmentViewModel
import de.fenmenia.nga.web.NativeGalleryFeatureConfig

import kotlin.reflect.full.createInstance

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import org.koin.android.ext.koin.androidContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Koin definition factory; [classId] selects which dependency is built from the scope.
 * Each feature configuration flow reads the primary feature id and, if present, its alternative ids,
 * combined into one flow that falls back to the default configuration.
 */
class FenmeniaKoinDefinitions(val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Koin calls a definition as Scope.(ParametersHolder) -> T, which on the JVM is a function of
     * two arguments, so p1 is the receiving Scope and p2 the parameters. Each branch that needs p1
     * casts it to Scope and would throw ClassCastException for any other type. Only branches 13
     * and 20 read p2, and branches 4, 9, 18 and 19 ignore both arguments.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The result is typed Any?, so nothing here ties an id to the type its Koin definition
        // declares; the caller must register each FenmeniaKoinDefinitions(id) under the type that
        // branch builds. Every branch except 19 calls a constructor, so reuse of an object is
        // decided by how the definition is registered with Koin, not here.
        return when (classId) {
            0 -> {
                val scope = p1 as Scope
                // Koin looks dependencies up by the requested type, so this branch needs something
                // bound to CustomerRepository, while branches 13, 20 and 24 ask for
                // FenmeniaCustomerRepository as a separate key.
                FenmeniaBottomNavigationMenuProvider(scope.get<CustomerRepository>())
            }

            1 -> {
                val scope = p1 as Scope
                // androidContext() reads the Context registered when the Koin application was
                // started; Koin throws if none was set, so this branch and the others using it
                // depend on that startup step.
                FenmeniaUserAgentProvider(scope.androidContext())
            }

            2 -> {
                val scope = p1 as Scope
                // The merged configuration flow built here recurs in many branches. Its default is
                // a freshly created feature instance, and a null value from the repository is
                // replaced by it. With alternative ids the flows are folded from the left with
                // combine, so the primary id wins, then alternatives in annotation order. Example:
                // primary null, first alternative A, second alternative B gives (null ?: A) = A,
                // then (A ?: B) = A; if all three are null the map turns the null into the default
                // instance.
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    // createInstance needs a constructor with no required parameters and throws
                    // IllegalArgumentException otherwise; the instance both supplies the primary
                    // identifier and serves as the fallback value.
                    val feature = AirshipTrackingFeatureConfig::class.createInstance()
                    // getAnnotationsByType also returns repeated AlternativeFeatureId annotations
                    // and yields an empty array when the class has none, which is exactly what the
                    // isEmpty test below checks.
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    // The element type is nullable, as the elvis mapping below shows; a null is
                    // never passed on, because both branches end in a map to the default instance.
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, AirshipTrackingFeatureConfig.serializer())
                    // Without alternatives the primary flow is used alone, so a value is passed on
                    // as soon as the repository emits for the primary id.
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            // Each alternative id is read with the same serializer as the primary
                            // one, so a value stored under an alternative id must decode as the
                            // same class. The list here holds the primary flow plus at least one
                            // alternative, so the reduce that follows never sees an empty list.
                            // combine emits nothing until every flow in the fold has emitted once,
                            // so an alternative that never emits also holds back the primary
                            // value.
                            configurationRepository.getOrNull(it.identifier, AirshipTrackingFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, AirshipTrackingFeatureConfig::class.createInstance())
                val trackingDealer = scope.get<TrackingDealer>()
                // configurationFlow is already a StateFlow here: SharingStarted.Eagerly starts
                // collecting the merged flow at once in the scope given to stateIn, and until the
                // repository delivers, its value is a second default instance from createInstance.
                // The collection runs until that coroutine scope is cancelled, independently of
                // the service built here, and StateFlow skips a value equal to the one it holds.
                AirshipTrackingService(trackingDealer, configurationFlow)
            }

            3 -> {
                val scope = p1 as Scope
                // The concrete TenantRepositoryImpl class is requested, not an interface, so a
                // definition must be resolvable under that exact class; branch 16 asks for it the
                // same way.
                val tenantRepository = scope.get<TenantRepositoryImpl>()
                val trackingDealer = scope.get<TrackingDealer>()
                // BaseUrlFeatureConfiguration is merged here, and branches 6, 11, 14, 15, 20, 22,
                // 23 and 24 each build their own flow for the same id. Nothing is shared between
                // them, so each object created gets its own collector on the repository rather
                // than one common StateFlow.
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = BaseUrlFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, BaseUrlFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                AdjustTrackingService(tenantRepository, trackingDealer, configurationFlow)
            }

            4 -> {
                // Builds from nothing in the scope, so p1 and p2 are never read or cast in this
                // branch.
                AirshipPushProvider()
            }

            5 -> {
                val scope = p1 as Scope
                val context = scope.androidContext()
                // The string "externalPl" contains no "internal" even when case is ignored, so
                // indexOf returns -1, the comparison is false and powerTesting is false in every
                // run of this branch.
                val powerTesting = "externalPl".indexOf("internal", 0, true) >= 0
                val airshipSettings = AirshipSettings(powerTesting)
                // The data source is created from the Android context under the name
                // airship_settings, with the airshipSettings object built just above passed in
                // alongside that name.
                val airshipPreferenceDataSource = context.jsonDataStore("airship_settings", airshipSettings)
                // This flow is never turned into a StateFlow: AirshipRepository receives the cold
                // merged flow, so the repository is read only once someone collects it, and every
                // separate collection runs the whole chain again with no initial value.
                val flow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = AirshipFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, AirshipFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, AirshipFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }
                AirshipRepository(airshipPreferenceDataSource, flow)
            }

            6 -> {
                val scope = p1 as Scope
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = BaseUrlFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, BaseUrlFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                // The same dispatcher backs both the consent configuration's `stateIn` and the
                // scope handed to `FenmeniaTrackingConsent`, so both run their coroutines on
                // `Dispatchers.Default`.
                val scheduler = Dispatchers.Default
                // The consent management configuration uses the same primary-then-alternatives
                // merge and becomes the second eager StateFlow given to FenmeniaTrackingConsent,
                // after the base url flow.
                val configurationFlow1 = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = HurraConsentManagementFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, HurraConsentManagementFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, HurraConsentManagementFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(scheduler), SharingStarted.Eagerly, HurraConsentManagementFeatureConfiguration::class.createInstance())
                // A coroutine scope is requested a second time instead of reusing the one passed
                // to stateIn; whether both calls yield the same scope is up to getCoroutineScope.
                val coroutineScope2 = scope.getCoroutineScope(scheduler)
                // Branches 11, 13 and 20 ask the scope for FenmeniaTrackingConsent, so whichever
                // definition provides that type is built before any of those objects, together
                // with its two eager StateFlows.
                FenmeniaTrackingConsent(configurationFlow, configurationFlow1, coroutineScope2)
            }

            7 -> {
                val scope = p1 as Scope
                val repository = scope.get<InstallationDataRepository>()
                // InstallationDataRepository is resolved from the scope; branch 10 asks for the
                // same type for the header provider.
                FenmeniaBaseUrlWillChangeCallback(repository)
            }

            8 -> {
                val scope = p1 as Scope
                // The interceptor contributor gets the SessionRepository that branches 21 and 26
                // also request, so all of them work with whatever single or factory binding Koin
                // holds for that type.
                ResetSessionAfterUnauthorizedResponseInterceptorContributor(scope.get<SessionRepository>())
            }

            9 -> {
                FenmeniaExternalAppSchemeProvider()
            }

            10 -> {
                val scope = p1 as Scope
                // FenmeniaUserAgentProvider is requested by its concrete class, the class branch 1
                // constructs from the Android context.
                val userAgentProvider = scope.get<FenmeniaUserAgentProvider>()
                val installationDataRepository = scope.get<InstallationDataRepository>()
                // App check configuration is merged here as an eager StateFlow; branches 13 and 20
                // build their own StateFlows for the same feature class.
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = AppCheckFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, AppCheckFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, AppCheckFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, AppCheckFeatureConfig::class.createInstance())
                // AdditionalHeadersFeatureConfiguration becomes the fourth constructor argument.
                // Both flows are eager StateFlows, so any read of their value before the
                // repository answers yields the createInstance defaults, not an empty state.
                val configurationFlow1 = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = AdditionalHeadersFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, AdditionalHeadersFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, AdditionalHeadersFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, AdditionalHeadersFeatureConfiguration::class.createInstance())
                // Arguments are positional; the two StateFlows differ in element type, so swapping
                // them would fail to compile rather than slip through.
                FenmeniaHeaderProvider(userAgentProvider, installationDataRepository, configurationFlow, configurationFlow1)
            }

            11 -> {
                val scope = p1 as Scope
                val okHttpClientProvider = scope.get<OkHttpClientProvider>()
                val trackingConsent = scope.get<FenmeniaTrackingConsent>()
                // Firebase.performance returns the FirebasePerformance instance of the default
                // Firebase app, so that app must be initialised before this branch runs.
                val performance = Firebase.performance
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = BaseUrlFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, BaseUrlFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                // Left cold, unlike the base url flow above. `FenmeniaSessionProvider` sees no
                // session config until it collects this flow and the repository emits.
                val flow1 = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = SessionProviderFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, SessionProviderFeatureConfig.serializer())
                    // With no alternative ids the session provider sees the first repository value
                    // as soon as it collects; with alternatives it waits until each alternative
                    // flow has emitted once as well.
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, SessionProviderFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }
                // FenmeniaSessionProvider gets both the resolved FenmeniaTrackingConsent and the
                // Firebase performance object, so building it also builds the consent object of
                // branch 6 if Koin has not done so yet.
                FenmeniaSessionProvider(okHttpClientProvider, trackingConsent, performance, configurationFlow, flow1)
            }

            12 -> {
                val scope = p1 as Scope
                // The interface receives the Sharing dependency; branches 13 and 20 collect
                // JavaScriptInterface objects with getAll, which includes this one only if its
                // definition is bound to that type.
                FenmeniaJavaScriptInterface(scope.get<Sharing>())
            }

            13 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // The ViewModelArgs must come from the parameters the caller passed, not from the
                // scope. When none of that type is present, the branch throws
                // DefinitionParameterException whose message names the class by its full name, so
                // a view model is never built without its arguments.
                val viewModelArgs = parametersHolder.getOrNull<ViewModelArgs>(ViewModelArgs::class)
                    ?: throw DefinitionParameterException("No value found for type '" + ViewModelArgs::class.getFullName() + "'")
                val trackingConsent = scope.get<FenmeniaTrackingConsent>()
                val customerRepository = scope.get<FenmeniaCustomerRepository>()
                // getAll returns the instances bound to JavaScriptInterface in this scope; nulls
                // are dropped and distinctBy keeps only the first object of each concrete class,
                // in the order getAll returned them. Example: [A1, null, B, A2], where A1 and A2
                // share a class, becomes [A1, B].
                val javaScriptInterfaces = scope.getAll<JavaScriptInterface>()
                    .filterNotNull()
                    .distinctBy { it::class }
                val adjustTrackingService = scope.get<AdjustTrackingService>()
                val navigator = scope.get<FenmeniaPushNavigator>()
                // The checkout configuration stays a cold flow, so the view model gets values only
                // once it collects; the app check configuration a few lines below is an eager
                // StateFlow instead.
                val flow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = CheckoutFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, CheckoutFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, CheckoutFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }
                // navigator holds the FenmeniaPushNavigator and navigator1 the CheckoutNavigator;
                // the constructor call takes them in that order, with the cold checkout flow
                // between them.
                val navigator1 = scope.get<CheckoutNavigator>()
                // This app check StateFlow is created anew for each view model built and keeps
                // collecting in the scope from getCoroutineScope, not in any scope owned by the
                // view model.
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = AppCheckFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, AppCheckFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, AppCheckFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, AppCheckFeatureConfig::class.createInstance())
                val tokenProvider = scope.get<AppCheckTokenProvider>()
                val pushOptInRepository = scope.get<PushOptInRepository>()
                val googleAdIdProvider = scope.get<GoogleAdIdProvider>()
                val appInformationProvider = scope.get<AppInformationProvider>()
                val dependencies = scope.get<WebViewModelDependencies>()
                // Fourteen positional arguments; because most are distinct interfaces or flows of
                // distinct element types, only their types guard against two of them being
                // swapped.
                FenmeniaCheckoutFragmentViewModel(
                    viewModelArgs, trackingConsent, customerRepository, javaScriptInterfaces, adjustTrackingService,
                    navigator, flow, navigator1, configurationFlow, tokenProvider, pushOptInRepository,
                    googleAdIdProvider, appInformationProvider, dependencies
                )
            }

            14 -> {
                val scope = p1 as Scope
                // SavedStateHandle is resolved from the scope like any other dependency, so this
                // branch relies on the scope being able to supply one when the view model is
                // created.
                val savedStateHandle = scope.get<SavedStateHandle>()
                val checkoutNavigator = scope.get<CheckoutNavigator>()
                val checkoutCompletedCoordinator = scope.get<CheckoutCompletedCoordinator>()
                val navigator = scope.get<Navigator>()
                val customerRepository = scope.get<CustomerRepository>()
                // TabInvalidatorImpl is requested by its concrete class, so a binding must exist
                // under that exact type.
                val tabInvalidator = scope.get<TabInvalidatorImpl>()
                val trackingDealer = scope.get<TrackingDealer>()
                // Checkout configuration is cold here as in branch 13, while the base url
                // configuration built next is an eager StateFlow.
                val flow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = CheckoutFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, CheckoutFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, CheckoutFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = BaseUrlFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, BaseUrlFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                // Nine positional arguments. customerRepository here is the CustomerRepository
                // type, unlike the FenmeniaCustomerRepository passed to the checkout fragment view
                // model in branch 13.
                FenmeniaCheckoutActivityViewModel(
                    savedStateHandle, checkoutNavigator, checkoutCompletedCoordinator, navigator,
                    customerRepository, tabInvalidator, trackingDealer, flow, configurationFlow
                )
            }

            15 -> {
                val scope = p1 as Scope
                // The Android context is read first and handed to the mapping together with four
                // StateFlows.
                val context = scope.androidContext()
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = BaseUrlFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, BaseUrlFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                // MyFenmeniaUrlsFeatureConfig follows the same recipe, so every mapping object
                // built starts four eager StateFlows in this branch, each with its own collector.
                val myFenmeniaUrlsFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = MyFenmeniaUrlsFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, MyFenmeniaUrlsFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, MyFenmeniaUrlsFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, MyFenmeniaUrlsFeatureConfig::class.createInstance())
                // The url mapping configuration is merged again in branch 20, which builds a
                // second StateFlow for the same id instead of sharing this one.
                val urlMappingFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = UrlMappingFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, UrlMappingFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, UrlMappingFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, UrlMappingFeatureConfig::class.createInstance())
                val searchFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = SearchFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, SearchFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, SearchFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, SearchFeatureConfiguration::class.createInstance())
                // Each flow argument is a StateFlow and so always holds a value, either the
                // repository's or a createInstance default; the mapping therefore never sees an
                // empty configuration.
                FenmeniaUrlToTitleMapping(context, configurationFlow, myFenmeniaUrlsFlow, urlMappingFlow, searchFlow)
            }

            16 -> {
                val scope = p1 as Scope
                val tenantRepository = scope.get<TenantRepositoryImpl>()
                val firebaseRemoteConfigRepository = scope.get<FirebaseRemoteConfigRepository>()
                // The contributor joins the concrete TenantRepositoryImpl with the
                // FirebaseRemoteConfigRepository that branch 27 also uses.
                FirebaseConfigurationContributor(tenantRepository, firebaseRemoteConfigRepository)
            }

            17 -> {
                val scope = p1 as Scope
                // Built only from the Android context; branches 13 and 20 resolve
                // AppInformationProvider from the scope.
                AppInformationProvider(scope.androidContext())
            }

            18 -> {
                AppCheckTokenProvider()
            }

            19 -> {
                // getInstance returns the shared factory of the Play Integrity App Check library,
                // so repeated runs of this branch hand out the same factory object.
                PlayIntegrityAppCheckProviderFactory.getInstance()
            }

            20 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Same rule as branch 13: the ViewModelArgs must be among the caller's parameters,
                // otherwise DefinitionParameterException is thrown before any dependency or flow
                // is built.
                val viewModelArgs = parametersHolder.getOrNull<ViewModelArgs>(ViewModelArgs::class)
                    ?: throw DefinitionParameterException("No value found for type '" + ViewModelArgs::class.getFullName() + "'")
                // This branch starts eight eager StateFlows per view model (base url, app check,
                // video feed, home, inbox, engagement, app bar sort icon and url mapping) and
                // passes two flows cold (native gallery and web feature). The eager ones keep
                // collecting in the getCoroutineScope scope until it is cancelled.
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = BaseUrlFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, BaseUrlFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                val googleAdIdProvider = scope.get<GoogleAdIdProvider>()
                val appInformationProvider = scope.get<AppInformationProvider>()
                val trackingConsent = scope.get<FenmeniaTrackingConsent>()
                val customerRepository = scope.get<FenmeniaCustomerRepository>()
                val inboxRepository = scope.get<InboxRepository>()
                val trackingDealer = scope.get<TrackingDealer>()
                // DefaultUrlToTitleMapping is requested by that type; the
                // FenmeniaUrlToTitleMapping of branch 15 arrives here only if its definition is
                // bound to DefaultUrlToTitleMapping.
                val urlToTitleMapping = scope.get<DefaultUrlToTitleMapping>()
                val navigator = scope.get<Navigator>()
                // The native gallery configuration is handed over cold, so its repository read
                // starts only when the view model collects it, and a new collection reruns the
                // merge.
                val nativeGalleryFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = NativeGalleryFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, NativeGalleryFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, NativeGalleryFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }
                // Same filtering as in branch 13: nulls dropped and one interface kept per
                // concrete class, the first one getAll returned.
                val javaScriptInterfaces = scope.getAll<JavaScriptInterface>()
                    .filterNotNull()
                    .distinctBy { it::class }
                val galleryNavigator = scope.get<GalleryNavigator>()
                val pushNavigator = scope.get<FenmeniaPushNavigator>()
                val inboxNavigator = scope.get<InboxNavigator>()
                val pushOptInRepository = scope.get<PushOptInRepository>()
                val adjustTrackingService = scope.get<AdjustTrackingService>()
                // Cold like nativeGalleryFlow: until the view model collects it, nothing is read
                // from the repository for the web feature id, and there is no default value before
                // the first emission.
                val webFeatureFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = FenmeniaWebFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, FenmeniaWebFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, FenmeniaWebFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }
                // This app check StateFlow is separate from those built in branches 10 and 13 for
                // the same feature class.
                val appCheckFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = AppCheckFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, AppCheckFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, AppCheckFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, AppCheckFeatureConfig::class.createInstance())
                val sharing = scope.get<Sharing>()
                val screenshotTriggerRepository = scope.get<ScreenshotTriggerRepository>()
                // Video feed, home, inbox, engagement and app bar sort icon configurations each
                // become their own eager StateFlow, in the order the constructor expects them.
                val videoFeedFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = VideoFeedFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, VideoFeedFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, VideoFeedFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, VideoFeedFeatureConfig::class.createInstance())
                val homeFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = HomeFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, HomeFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, HomeFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, HomeFeatureConfig::class.createInstance())
                val voucherOverviewRepository = scope.get<VoucherOverviewRepository>()
                val inboxFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = InboxFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, InboxFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, InboxFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, InboxFeatureConfig::class.createInstance())
                val engagementFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = EngagementFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, EngagementFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, EngagementFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, EngagementFeatureConfig::class.createInstance())
                val appbarSortIconFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = AppbarSortIconFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, AppbarSortIconFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, AppbarSortIconFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, AppbarSortIconFeatureConfig::class.createInstance())
                // AppCheckTokenProvider is resolved from the scope, while branch 18 constructs one
                // with no arguments.
                val tokenProvider = scope.get<AppCheckTokenProvider>()
                val urlMappingFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = UrlMappingFeatureConfig::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, UrlMappingFeatureConfig.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, UrlMappingFeatureConfig.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, UrlMappingFeatureConfig::class.createInstance())
                val dependencies = scope.get<WebViewModelDependencies>()
                // Thirty positional arguments. navigator is the Navigator type while
                // pushNavigator, galleryNavigator and inboxNavigator are their own types, so the
                // compiler catches a misplaced navigator; the order must still follow the
                // constructor.
                FenmeniaWebFragmentViewModel(
                    viewModelArgs, configurationFlow, googleAdIdProvider, appInformationProvider, trackingConsent,
                    customerRepository, inboxRepository, trackingDealer, urlToTitleMapping, navigator,
                    nativeGalleryFlow, javaScriptInterfaces, galleryNavigator, pushNavigator, inboxNavigator,
                    pushOptInRepository, adjustTrackingService, webFeatureFlow, appCheckFlow, sharing,
                    screenshotTriggerRepository, videoFeedFlow, homeFlow, voucherOverviewRepository, inboxFlow,
                    engagementFlow, appbarSortIconFlow, tokenProvider, urlMappingFlow, dependencies
                )
            }

            21 -> {
                val scope = p1 as Scope
                val sessionRepository = scope.get<SessionRepository>()
                // The contributor only wraps the SessionRepository; it reaches the splash list of
                // the else branch only if its definition is bound to SplashContributor.
                SessionSyncSplashContributor(sessionRepository)
            }

            22 -> {
                val scope = p1 as Scope
                val trackingDealer = scope.get<TrackingDealer>()
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = BaseUrlFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, BaseUrlFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                // FenmeniaActivityViewModel is declared in this package, which is why it needs no
                // import; it gets the tracking dealer and a base url StateFlow.
                FenmeniaActivityViewModel(trackingDealer, configurationFlow)
            }

            23 -> {
                val scope = p1 as Scope
                val configurationFlow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = BaseUrlFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, BaseUrlFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }.stateIn(scope.getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
                // resolved lazily from the scope when a native feature url is handled
                val navigatorProvider = { scope.get<Navigator>() }
                val inboxNavigatorProvider = { scope.get<InboxNavigator>() }
                val galleryNavigatorProvider = { scope.get<GalleryNavigator>() }
                // The navigators arrive as lambdas that keep a reference to this Koin scope and
                // call get each time they are invoked, so they work only while that scope is open.
                // The configuration, by contrast, is fixed now as an eager StateFlow.
                FenmeniaNativeFeatureUrlHandler(
                    configurationFlow, navigatorProvider, inboxNavigatorProvider, galleryNavigatorProvider
                )
            }

            24 -> {
                val scope = p1 as Scope
                // This base url flow is handed to UIDObserver cold, unlike the base url flows of
                // the other branches, so it has no value until collected and each collection
                // reruns the merge.
                val flow = run {
                    val configurationRepository = scope.get<ConfigurationRepository>()
                    val feature = BaseUrlFeatureConfiguration::class.createInstance()
                    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                    val featureFlow = configurationRepository.getOrNull(feature.identifier, BaseUrlFeatureConfiguration.serializer())
                    if (alternativeFeatures.isEmpty()) {
                        featureFlow.map { it ?: feature }
                    } else {
                        (listOf(featureFlow) + alternativeFeatures.map {
                            configurationRepository.getOrNull(it.identifier, BaseUrlFeatureConfiguration.serializer())
                        })
                            .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
                            .map { it ?: feature }
                    }
                }
                val customerRepository = scope.get<FenmeniaCustomerRepository>()
                // UIDObserver also receives a coroutine scope on Dispatchers.Default together with
                // the cold flow and the customer repository.
                val coroutineScope = scope.getCoroutineScope(Dispatchers.Default)
                UIDObserver(flow, customerRepository, coroutineScope)
            }

            25 -> {
                val scope = p1 as Scope
                val aaTestingRetrofitDataSource = scope.get<AATestingRetrofitDataSource>()
                // AATestingRepository needs an AATestingRetrofitDataSource, the class branch 26
                // builds from the SessionRepository, so resolving the repository also resolves the
                // session.
                AATestingRepository(aaTestingRetrofitDataSource)
            }

            26 -> {
                val scope = p1 as Scope
                val sessionRepository = scope.get<SessionRepository>()
                AATestingRetrofitDataSource(sessionRepository)
            }

            27 -> {
                val scope = p1 as Scope
                val firebaseRemoteConfigRepository = scope.get<FirebaseRemoteConfigRepository>()
                // The splash contributor wraps the same FirebaseRemoteConfigRepository type that
                // branch 16 resolves.
                FirebaseRemoteConfigSplashContributor(firebaseRemoteConfigRepository)
            }

            28 -> {
                val scope = p1 as Scope
                val appUpdateRepository = scope.get<AppUpdateRepository>()
                // The contributor wraps AppUpdateRepository and, like the others built here, joins
                // the splash list only through a binding to SplashContributor.
                ForceAppUpdateSplashContributor(appUpdateRepository)
            }

            else -> {
                // Any `classId` outside 0 to 28, including negative numbers, falls through to here
                // and builds the splash configuration. A mistyped id therefore produces a
                // `FenmeniaSplashConfig` instead of failing.
                val scope = p1 as Scope
                // getAll collects SplashContributor instances in the order Koin returns them;
                // nulls are dropped and only the first of each concrete class survives. Example:
                // [SessionSync, RemoteConfig, SessionSync] becomes [SessionSync, RemoteConfig], so
                // binding one contributor class twice still adds one entry.
                val splashContributors = scope.getAll<SplashContributor>()
                    .filterNotNull()
                    .distinctBy { it::class }
                // The list is copied into a new ArrayList, so the splash config gets a mutable
                // list of its own rather than the one distinctBy returned.
                FenmeniaSplashConfig(ArrayList(splashContributors))
            }
        }
    }
}
