/*
 * Supplies the bodies of Koin-style definitions from one function object. The integer given to its
 * constructor picks which object `invoke` builds. Most branches take a Koin `Scope` and
 * `ParametersHolder`, resolve dependencies through the scope, and return an inbox, navigation,
 * URL-handling, network or session component; one branch instead turns a `SaverScope` and pager
 * state into a map. Feature configurations reach these objects through two private helpers.
 * `featureConfigFlow` reads a configuration type from `ConfigurationRepository`, trying its
 * primary identifier and then any alternative identifiers, and `featureConfigStateFlow` shares
 * that result as an eagerly started `StateFlow`. Branches that call `get` on the scope depend on
 * those types being resolvable in the same Koin graph at the moment the branch runs.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.saveable.SaverScope
import com.ralnenix.ogkit.base.getCoroutineScope
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.base.util.lenientJson
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationControllerImpl
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationUrlHandler
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInvalidatorImpl
import com.ralnenix.ogkit.gallery.elements.GalleryElementCatalogContributor
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.airship.data.AirshipInboxDataSource
import com.ralnenix.ogkit.inbox.airship.data.AirshipInboxRepository
import com.ralnenix.ogkit.inbox.api.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxElementCatalogContributor
import com.ralnenix.ogkit.inbox.ui.InboxMessageRoute
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.inbox.ui.InboxNavGraphContributor
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.inbox.ui.InboxNavigatorImpl
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.InboxUrlHandler
import com.ralnenix.ogkit.inbox.ui.InboxUrls
import com.ralnenix.ogkit.navigation.ARUrlHandler
import com.ralnenix.ogkit.navigation.DeeplinkListener
import com.ralnenix.ogkit.navigation.DeeplinkListenerImpl
import com.ralnenix.ogkit.navigation.DefaultCustomTabUrlHandler
import com.ralnenix.ogkit.navigation.ExternalBrowserFeatureConfiguration
import com.ralnenix.ogkit.navigation.ExternalDefaultAppSchemeUrlHandler
import com.ralnenix.ogkit.navigation.ExternalWebUrlHandler
import com.ralnenix.ogkit.navigation.InAppBrowserFeatureConfiguration
import com.ralnenix.ogkit.navigation.InternalAppSchemeUrlHandler
import com.ralnenix.ogkit.navigation.NavigationViewModel
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.NavigatorImpl
import com.ralnenix.ogkit.navigation.TenantChangeUrlHandler
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.BasicAuthNetworkInterceptorContributor
import com.ralnenix.ogkit.network.DefaultHeaderProvider
import com.ralnenix.ogkit.network.DefaultSessionProvider
import com.ralnenix.ogkit.network.OkHttpClientProvider
import com.ralnenix.ogkit.network.RetrofitProvider
import com.ralnenix.ogkit.network.SessionFeatureConfiguration
import com.ralnenix.ogkit.network.SessionProvider
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.network.SslOkHttpConfigurator
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.push.ui.PushDialogLambda
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import de.fenmenia.nga.base.FenmeniaExternalAppSchemeProvider
import de.fenmenia.nga.base.bottomnav.FenmeniaBottomNavigationMenuProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import retrofit2.Retrofit
import kotlin.reflect.full.createInstance

// Reads a feature configuration, combining it with its alternative identifiers and falling back to the defaults
private inline fun <reified T : FeatureConfiguration> ConfigurationRepository.featureConfigFlow(): Flow<T> {
    // Creates a default instance by reflection. `createInstance` needs a constructor that can be
    // called without arguments, so a configuration class without one makes this throw. The same
    // instance supplies the identifier to look up and the fallback value for every null below.
    val configuration = T::class.createInstance()
    // Reads every `AlternativeFeatureId` annotation on the class, repeated ones included. A class
    // without them yields an empty array and takes the single-flow path.
    val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
    // The serializer is looked up for the reified `T` in the serializers module of the default
    // `Json` instance, so `T` must be serializable there or this call throws.
    val serializer: KSerializer<T> = Json.serializersModule.serializer()
    // Null values from this flow count as "not configured" and are later replaced, either by an
    // alternative or by the default instance.
    val primary: Flow<T?> = getOrNull(configuration.identifier, serializer)
    if (alternativeIds.isEmpty()) {
        return primary.map { it ?: configuration }
    }
    // One lookup flow per alternative identifier, in the order the annotations are returned, each
    // decoding with a serializer for the same type `T`.
    val alternatives = alternativeIds.map { getOrNull(it.identifier, Json.serializersModule.serializer<T>()) }
    // `reduce` folds the flows left to right, so with primary, A and B the result is
    // `combine(combine(primary, A), B)` and the first non-null value wins. If primary is null
    // while A and B are set, the result is A; if all three are null, the default instance is used.
    // `combine` emits only after every source has emitted at least once, so one silent source
    // holds back the whole result.
    return (listOf(primary) + alternatives)
        .reduce { first, second -> combine(first, second) { a, b -> a ?: b } }
        .map { it ?: configuration }
}

// Shares the feature configuration eagerly, starting from its defaults
private inline fun <reified T : FeatureConfiguration> Scope.featureConfigStateFlow(): StateFlow<T> =
    get<ConfigurationRepository>().featureConfigFlow<T>()
        .stateIn(getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, T::class.createInstance())

/**
 * `classId` is fixed at construction, so a given instance always builds the same kind of object.
 * The `(Any, Any) -> Any` shape matches a Koin definition body that receives a `Scope` and a
 * `ParametersHolder`.
 */
class KoinDefinitionLambda(private val classId: Int) : Function2<Any, Any, Any> {

    // The arguments are cast without checks. Passing anything but the expected pair (a
    // `SaverScope` and pager state for 0, a `Scope` and `ParametersHolder` otherwise) throws
    // `ClassCastException`. Any `classId` outside 0 to 28, negative values included, falls into
    // the else branch and yields a `DefaultHeaderProvider`.
    override fun invoke(p1: Any, p2: Any): Any {
        return  when (classId) {
            // This branch does not take Koin arguments: p1 must be a SaverScope and p2 a
            // PagerState, and it returns the page index under the key "page".
            0 -> {
                val annotationRetentions: SaverScope = p1 as SaverScope
                val monthlyColor: PagerState = p2 as PagerState
                mapOf("page" to monthlyColor.index)
            }
            1 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                GalleryElementCatalogContributor(PushDialogLambda(5))
            }
            2 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                InboxNavGraphContributor()
            }
            3 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                InboxUrls()
            }
            4 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // `Navigator` and `InboxUrls` are resolved immediately, so both must be registered
                // in the scope before this definition is first requested; otherwise Koin throws
                // when it cannot find a definition.
                InboxNavigatorImpl(
                    initializer.get<Navigator>(),
                    initializer.get<InboxUrls>()
                )
            }
            5 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // `featureConfigStateFlow` starts collecting at once on `Dispatchers.Default` and
                // begins with a freshly created default configuration, so the handler sees
                // defaults until the repository emits. Each call makes a new `StateFlow` with its
                // own collection. The navigator is passed as a lambda, so it is looked up only
                // when the handler invokes it; building the handler does not need `InboxNavigator`
                // to be resolvable yet.
                InboxUrlHandler(
                    initializer.featureConfigStateFlow<InboxFeatureConfig>(),
                    initializer.get<InboxUrls>(),
                    { initializer.get<InboxNavigator>() }
                )
            }
            6 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // Takes the first positional parameter, which the caller must supply as a `String`
                // when requesting this view model. It is passed on unchanged as the eighth
                // constructor argument.
                val parameter: String = format.elementAt(0, String::class)
                // Unlike the `StateFlow`s used elsewhere, the two configurations here are plain
                // flows built with `map` and `combine`. Each collection of them starts a new
                // collection of the repository flows, and they carry no value until collected.
                InboxOverviewViewModel(
                    initializer.get<InboxRepository>(),
                    initializer.get<InboxNavigator>(),
                    initializer.get<PushOptInRepository>(),
                    initializer.get<ConfigurationRepository>().featureConfigFlow<UrlMappingFeatureConfig>(),
                    initializer.get<Navigator>(),
                    initializer.get<TrackingDealer>(),
                    initializer.get<ConfigurationRepository>().featureConfigFlow<InboxFeatureConfig>(),
                    parameter,
                    initializer.get<AccessibilityAnnouncer>()
                )
            }
            7 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // The route is found by its type, not its position, so it may appear anywhere
                // among the parameters. When it is absent, a `DefinitionParameterException` naming
                // the full class name is thrown rather than null being passed on.
                val region: InboxMessageRoute = format.getOrNull<InboxMessageRoute>() ?: throw DefinitionParameterException("No value found for type '${InboxMessageRoute::class.getFullName()}'")
                InboxMessageViewModel(
                    region.messageId,
                    region.deepLink,
                    initializer.get<InboxRepository>(),
                    initializer.get<Navigator>(),
                    initializer.get<TrackingDealer>(),
                    initializer.get<AccessibilityAnnouncer>(),
                    initializer.get<OGL10n>()
                )
            }
            8 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                InboxElementCatalogContributor(PushDialogLambda(8))
            }
            9 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // The data source holds a `StateFlow` of `InboxFeatureConfig` that starts from
                // defaults, while the repository built in branch 10 receives a plain flow of the
                // same configuration.
                AirshipInboxDataSource(
                    initializer.get<AirshipProvider>(),
                    initializer.featureConfigStateFlow<InboxFeatureConfig>(),
                    initializer.getCoroutineScope(Dispatchers.Default)
                )
            }
            10 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // The data source is resolved from the scope, so this repository gets whatever
                // instance Koin holds for `AirshipInboxDataSource` rather than building its own.
                AirshipInboxRepository(
                    initializer.get<AirshipInboxDataSource>(),
                    initializer.get<ConfigurationRepository>().featureConfigFlow<InboxFeatureConfig>(),
                    initializer.getCoroutineScope(Dispatchers.Default)
                )
            }
            11 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                ARUrlHandler()
            }
            12 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                ExternalDefaultAppSchemeUrlHandler(
                    initializer.featureConfigStateFlow<BaseUrlFeatureConfiguration>(),
                    initializer.get<FenmeniaExternalAppSchemeProvider>()
                )
            }
            13 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                DefaultCustomTabUrlHandler()
            }
            14 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // `TabInvalidatorImpl` is requested by its concrete class, so it must be
                // registered under that exact type; branch 17 constructs one. A definition bound
                // only to an interface would not satisfy this lookup.
                BottomNavigationControllerImpl(
                    initializer.get<TrackingDealer>(),
                    initializer.get<TabInfoProvider>(),
                    initializer.get<FenmeniaBottomNavigationMenuProvider>(),
                    initializer.featureConfigStateFlow<BaseUrlFeatureConfiguration>(),
                    initializer.featureConfigStateFlow<BottomNavigationFeatureConfig>(),
                    initializer.get<TabInvalidatorImpl>(),
                    initializer.getCoroutineScope(Dispatchers.Default)
                )
            }
            15 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // The handler list comes from `getAll`, which gathers every definition bound to
                // `UrlHandler` in the scope. After nulls are dropped, `distinctBy` keeps only the
                // first instance of each concrete class, so two registrations of
                // `ExternalWebUrlHandler` leave one entry. The surviving handlers keep the order
                // `getAll` returned them in.
                NavigatorImpl(
                    initializer.featureConfigStateFlow<BaseUrlFeatureConfiguration>(),
                    initializer.get<BottomNavigationController>(),
                    initializer.get<TabInfoProvider>(),
                    initializer.featureConfigStateFlow<BottomNavigationFeatureConfig>(),
                    initializer.getAll<UrlHandler>().filterNotNull().distinctBy { it::class }
                )
            }
            16 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                TabInfoProvider()
            }
            17 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                TabInvalidatorImpl(initializer.getCoroutineScope(Dispatchers.Default))
            }
            18 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                BottomNavigationUrlHandler(
                    initializer.featureConfigStateFlow<BottomNavigationFeatureConfig>(),
                    initializer.get<TabInfoProvider>()
                )
            }
            19 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // `TenantRepositoryImpl` is resolved by its concrete class, like
                // `TabInvalidatorImpl` above, so a binding only to an interface type would not
                // satisfy this lookup.
                NavigationViewModel(
                    initializer.get<Navigator>(),
                    initializer.get<SessionRepository>(),
                    initializer.get<AssetsFilesTenantsProvider>(),
                    initializer.get<TenantRepositoryImpl>(),
                    initializer.featureConfigStateFlow<BaseUrlFeatureConfiguration>(),
                    initializer.get<TrackingDealer>(),
                    initializer.get<ActivityListener>(),
                    initializer.get<DeeplinkListener>()
                )
            }
            20 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                DeeplinkListenerImpl()
            }
            21 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                TenantChangeUrlHandler(
                    initializer.get<TenantHostAssociationProvider>()
                )
            }
            22 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // The in-app browser and external browser settings are two independent
                // `StateFlow`s. Each starts from its own default instance until the repository
                // supplies a stored value.
                ExternalWebUrlHandler(
                    initializer.get<TenantHostAssociationProvider>(),
                    initializer.featureConfigStateFlow<InAppBrowserFeatureConfiguration>(),
                    initializer.featureConfigStateFlow<ExternalBrowserFeatureConfiguration>()
                )
            }
            23 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                InternalAppSchemeUrlHandler()
            }
            24 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                SslOkHttpConfigurator()
            }
            25 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // Both configurations are shared `StateFlow`s created just for this contributor,
                // so it always has a current value to read even before the repository emits.
                BasicAuthNetworkInterceptorContributor(
                    initializer.featureConfigStateFlow<BasicAuthFeatureConfiguration>(),
                    initializer.featureConfigStateFlow<BaseUrlFeatureConfiguration>()
                )
            }
            26 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // The session and base-URL configurations arrive as `StateFlow`s that start from
                // defaults. The `OkHttpClientProvider` and `RetrofitProvider` are resolved from
                // the scope, so they must be registered before the first request for this
                // repository.
                SessionRepository(
                    initializer.featureConfigStateFlow<BaseUrlFeatureConfiguration>(),
                    initializer.get<SessionProvider>(),
                    initializer.get<OkHttpClientProvider>(),
                    initializer.get<RetrofitProvider>(),
                    initializer.getCoroutineScope(Dispatchers.Default),
                    initializer.featureConfigStateFlow<SessionFeatureConfiguration>()
                )
            }
            27 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                val receiver: RetrofitProvider = initializer.get<RetrofitProvider>()
                // `baseUrl.value.api` is read once, when this branch runs, so a later change to
                // the base URL does not reach the built instance. `Retrofit.Builder.baseUrl`
                // throws `IllegalArgumentException` when the URL cannot be parsed or its path does
                // not end in a slash. Responses of type `application/json` are decoded with
                // `lenientJson`, and calls go through the provider's shared `OkHttpClient`.
                Retrofit.Builder()
                    .baseUrl(receiver.baseUrl.value.api)
                    .addConverterFactory(lenientJson.asConverterFactory("application/json".toMediaType()))
                    .client(receiver.okHttpClientProvider.okHttpClient)
                    .build()
            }
            28 -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                DefaultSessionProvider()
            }
            else -> {
                val initializer: Scope = p1 as Scope
                val format: ParametersHolder = p2 as ParametersHolder
                // Serves `classId` 29 and every other id without its own case; nothing is read
                // from the scope or the parameters.
                DefaultHeaderProvider()
            }
        }
    }
}
