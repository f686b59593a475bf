/*
 * Acts as a single two-argument function object. The integer classId, fixed by a constructor,
 * chooses which of thirty branches invoke runs. Case 0 calls the banderole composable again with a
 * Composer. Every other branch casts the receiver to a Koin Scope and the argument to a
 * ParametersHolder, pulls its dependencies with scope.get and returns the object it builds. Many
 * branches build feature configuration flows the same way: a default configuration instance
 * supplies its identifier and its AlternativeFeatureId annotations,
 * ConfigurationRepository.getOrNull gives one flow per id, and those flows are folded left into
 * one, which is then used as is or made into an eagerly started state flow.
 */
package de.fenmenia.nga.banderole.ui

import com.ralnenix.ogkit.base.getCoroutineScope
import android.util.Base64
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.lifecycle.SavedStateHandle
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.ralnenix.ogkit.assortment.api.AssortmentNavigator
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.resilience.CachingRepository
import com.ralnenix.ogkit.base.resilience.LocalStorageCachingRepository
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInvalidatorImpl
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.network.NetworkHeaderProvider
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.urbanairship.remotedata.`RemoteData$payloadFlow$$inlined$map$1`
import de.fenmenia.nga.`FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$1`
import de.fenmenia.nga.`FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$2`
import de.fenmenia.nga.`FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$3`
import de.fenmenia.nga.FenmeniaCorruptionHandler
import de.fenmenia.nga.DataStoreFileProvider
import de.fenmenia.nga.api.`APIKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1`
import de.fenmenia.nga.api.`APIKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$2`
import de.fenmenia.nga.api.`APIKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$3`
import de.fenmenia.nga.api.ApolloClientProider
import de.fenmenia.nga.api.FenmeniaApiFeatureConfiguration
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProductsGraphqlDatasource
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProductsGraphqlRepository
import de.fenmenia.nga.api.videofeed.HackathonVideoRepository
import de.fenmenia.nga.api.videofeed.VideoFeedGraphQLDataSource
import de.fenmenia.nga.assortment.AssortmentLocalStorage
import de.fenmenia.nga.assortment.AssortmentLocalStorageImpl
import de.fenmenia.nga.assortment.AssortmentRepositoryImpl
import de.fenmenia.nga.assortment.AssortmentRetrofitDataSource
import de.fenmenia.nga.banderole.BanderoleFeatureConfig
import de.fenmenia.nga.base.`ApploftMigrations$migratePushOptIn$1`
import de.fenmenia.nga.base.FenmeniaBottomNavigationViewModel
import de.fenmenia.nga.base.FenmeniaDeeplinkListener
import de.fenmenia.nga.base.airship.`AirshipInitializer$create$$inlined$getConfigStateFlow$1`
import de.fenmenia.nga.base.airship.`AirshipInitializer$create$$inlined$getConfigStateFlow$2`
import de.fenmenia.nga.base.airship.`AirshipInitializer$create$$inlined$getConfigStateFlow$3`
import de.fenmenia.nga.base.airship.InAppAutomationStateProvider
import de.fenmenia.nga.base.corporate.CorporateUrlHandler
import de.fenmenia.nga.base.firebase.FirebaseRemoteConfigRepository
import de.fenmenia.nga.base.installationData.InstallationDataLocalDataSource
import de.fenmenia.nga.base.installationData.InstallationDataRepository
import de.fenmenia.nga.base.shoppingappkit.AndroidApplicationConfig
import de.fenmenia.nga.base.shoppingappkit.AndroidNetworkConfig
import de.fenmenia.nga.base.tracking.FenmeniaTrackingConsent
import de.fenmenia.nga.base.tracking.GoogleAdIdProvider
import de.fenmenia.nga.base.update.ApiUpdateRepository
import de.fenmenia.nga.base.update.FenmeniaApiUpdateProvider
import de.fenmenia.nga.base.update.DynamicConfigurationDataSource
import de.fenmenia.nga.base.wishlist.WishlistRetrofitDataSource
import de.fenmenia.nga.brame.BrameNavGraphContributor
import de.fenmenia.nga.push.FenmeniaPushNavigator
import de.fenmenia.shoppingappkit.base.banderole.BanderoleRepository
import de.fenmenia.shoppingappkit.wishlist.WishlistRepository
import io.ktor.events.EventDefinition
import io.valnetra.Link
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.koin.android.ext.koin.androidContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Shared body of several Koin definitions and of the banderole restart lambda; [classId] selects the case.
 */
public class BanderoleKtExternalSyntheticLambda5 : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke and never changes after construction. Values 0 to 28 each have
     * their own case. Every other value, negatives included, reaches the final branch, which
     * returns a nav-graph contributor.
     */
    @JvmField
    public val classId: Int

    // Always selects the composable restart case, whatever the argument.
    public constructor(index: Int) {
        classId = 0
        @Suppress("UNUSED_VARIABLE")
        val type = ScreenType.INBOX
    }

    // The byte only tells this constructor apart from the one above.
    public constructor(classId: Int, marker: Byte) {
        // Only this constructor can store a classId other than 0, so each dependency-building case
        // needs an instance made here.
        this.classId = classId
    }

    /**
     * Both parameters arrive untyped, and each branch casts them before doing anything else. A
     * receiver or argument of the wrong type therefore ends the call with a ClassCastException
     * before any dependency is looked up. The argument is cast even in branches that never read
     * it, so the type check holds in every case.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(receiver: Any?, argument: Any?): Any? {
      // Computed on every call, whichever case runs. The cases that call stateIn use it. Eagerly
      // starts collecting the upstream flow as soon as stateIn runs and keeps collecting until the
      // coroutine scope is cancelled.
      val started = SharingStarted.Eagerly
        when (classId) {
          0  -> {
            @Suppress("UNUSED_VARIABLE")
            val type = ScreenType.INBOX
            // Case 0 is the restart path of the banderole composable: the receiver must be the
            // Composer that recomposes it.
            val composer = receiver as Composer
            // The Int is cast and then dropped, so a non-Int argument throws ClassCastException
            // even though the value is never used.
            argument as Int

            // The changed flags come from a fixed value rather than from the argument, so every
            // restart passes the same flags whatever the caller supplied.
            BanderoleKt.Banderole(Updater.updateChangedFlags(7), composer)
            return Unit
          }
          1  -> {
            // Case 2 asks the scope for the type case 1 builds, and case 3 asks for the type case
            // 2 builds. These definitions therefore depend on each other in that order, and a
            // missing registration makes scope.get fail when the later object is created.
            val scope = receiver as Scope
            argument as ParametersHolder

            val sessionRepository =
                    scope.get<SessionRepository>(SessionRepository::class, null, null)
            return DynamicConfigurationDataSource(sessionRepository)
          }
          2  -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            val configurationDataSource =
                    scope.get<DynamicConfigurationDataSource>(DynamicConfigurationDataSource::class, null, null)
            val cachingRepository =
                    scope.get<CachingRepository>(LocalStorageCachingRepository::class, null, null)
            val applicationJob =
                    scope.get<Job>(Job::class, StringQualifier("application_job"), null)
            // Arguments go in positional order: data source, caching repository, then the
            // application job.
            return ApiUpdateRepository(configurationDataSource, cachingRepository, applicationJob)
          }
          3  -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            val apiUpdateRepository =
                    scope.get<ApiUpdateRepository>(ApiUpdateRepository::class, null, null)
            return FenmeniaApiUpdateProvider(apiUpdateRepository)
          }
          4  -> {
            receiver as Scope
            argument as ParametersHolder

            // Needs nothing from the scope; the receiver is cast only so that the type check still
            // happens.
            return FirebaseRemoteConfigRepository()
          }
          5  -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Resolved by the implementation class rather than an interface, so the binding must
            // be registered under TabInvalidatorImpl. Case 6 looks it up the same way.
            val tabInvalidator =
                    scope.get<TabInvalidatorImpl>(TabInvalidatorImpl::class, null, null)
            return FenmeniaDeeplinkListener(tabInvalidator)
          }
          6  -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Case 6 asks the scope for a SavedStateHandle, so this definition can only be
            // resolved where the scope can supply one.
            val savedStateHandle = scope.get<SavedStateHandle>(SavedStateHandle::class, null, null)
            val bottomNavigationController =
                    scope.get<BottomNavigationController>(BottomNavigationController::class, null, null)
            val navigator = scope.get<Navigator>(Navigator::class, null, null)
            val assortmentNavigator = scope.get<AssortmentNavigator>(AssortmentNavigator::class, null, null)
            val customerRepository = scope.get<CustomerRepository>(CustomerRepository::class, null, null)
            val trackingConsent = scope.get<FenmeniaTrackingConsent>(FenmeniaTrackingConsent::class, null, null)
            val tabInvalidator = scope.get<TabInvalidatorImpl>(TabInvalidatorImpl::class, null, null)
            val configurationRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            // A default instance supplies the identifier for the main config key and, through its
            // class, the AlternativeFeatureId annotations. createInstance needs a constructor that
            // can be called with no arguments, or with only optional ones, and throws otherwise.
            val configuration: FeatureConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
            // getAnnotationsByType also returns repeated annotations. It gives an empty array when
            // the class has none, and the empty array selects the single-flow branch below.
            val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            // The main id is always queried, whether or not alternatives exist, and the serializer
            // tells the repository how to decode that key's value.
            val mainConfigFlow = configurationRepository.getOrNull(configuration.identifier,
                    BaseUrlFeatureConfiguration.serializer())
            // The main feature id and all alternative ids are folded into one config flow
            val configFlow: Flow<*> = if (alternativeIds.isEmpty()) {
              // With no alternative ids, only the main flow is wrapped, together with the
              // configuration instance and a trailing value.
              `FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$1`(mainConfigFlow,
                      configuration, 27)
            } else {
              // Collects one flow per alternative id, in annotation order, each decoded with the
              // same serializer as the main flow.
              val flows = ArrayList<Flow<*>>(alternativeIds.size)
              for (alternativeId in alternativeIds) {
                flows.add(configurationRepository.getOrNull(alternativeId.identifier(),
                        BaseUrlFeatureConfiguration.serializer()))
              }
              // The main flow goes first and the alternatives follow in annotation order, so the
              // list always has at least one element.
              val iterator = (listOf<Flow<*>>(mainConfigFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              // Left fold. With the main flow and two alternative ids, the loop runs twice and
              // produces wrap(wrap(main, alt1), alt2), so the main flow sits innermost and the
              // last alternative outermost. Each step is given a new transform object built with
              // the same trailing value as the final wrapper below.
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$2`(3, null, 27), 4)
              }
              // The folded flow is wrapped together with the configuration instance, just as in
              // the single-flow branch, so later code treats both branches alike.
              `FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$3`(accumulator,
                      configuration, 27)
            }
            // The coroutine scope comes from the Koin scope with the Default dispatcher, and the
            // eager collection below runs inside it.
            val coroutineScope = scope.getCoroutineScope(Dispatchers.Default)
            // The cast to Flow<BaseUrlFeatureConfiguration> is unchecked, so a wrong element type
            // only shows up when a collector reads a value. Until the first upstream emission, the
            // state holds a fresh default BaseUrlFeatureConfiguration.
            val baseUrlConfigFlow = (configFlow as Flow<BaseUrlFeatureConfiguration>).stateIn(coroutineScope,
                    started, BaseUrlFeatureConfiguration::class.createInstance())
            // A second lookup of ConfigurationRepository feeds the URL-mapping flow. The steps
            // repeat the base-URL fold above, using UrlMappingFeatureConfig ids and its
            // serializer.
            val urlMappingRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            val urlMappingConfiguration: FeatureConfiguration = UrlMappingFeatureConfig::class.createInstance()
            val urlMappingAlternativeIds =
                    urlMappingConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val urlMappingMainFlow = urlMappingRepository.getOrNull(urlMappingConfiguration.identifier,
                    UrlMappingFeatureConfig.serializer())
            // Unlike the base-URL flow, this URL-mapping flow is handed to the view model without
            // stateIn, so no initial value is set for it here.
            val urlMappingConfigFlow: Flow<*> = if (urlMappingAlternativeIds.isEmpty()) {
              `FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$1`(urlMappingMainFlow,
                      urlMappingConfiguration, 0)
            } else {
              val flows = ArrayList<Flow<*>>(urlMappingAlternativeIds.size)
              for (alternativeId in urlMappingAlternativeIds) {
                flows.add(urlMappingRepository.getOrNull(alternativeId.identifier(),
                        UrlMappingFeatureConfig.serializer()))
              }
              val iterator = (listOf<Flow<*>>(urlMappingMainFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$2`(3, null, 0), 4)
              }
              `FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$3`(accumulator,
                      urlMappingConfiguration, 0)
            }
            val pushNavigator = scope.get<FenmeniaPushNavigator>(FenmeniaPushNavigator::class, null, null)
            val inAppAutomationStateProvider =
                    scope.get<InAppAutomationStateProvider>(InAppAutomationStateProvider::class, null, null)
            val pushOptInRepository = scope.get<PushOptInRepository>(PushOptInRepository::class, null, null)
            // Twelve dependencies in constructor order. The two config flows are the eager
            // base-URL state flow and the plain URL-mapping flow, in that order.
            return FenmeniaBottomNavigationViewModel(savedStateHandle, bottomNavigationController, navigator,
                    assortmentNavigator, customerRepository, trackingConsent, tabInvalidator, baseUrlConfigFlow,
                    urlMappingConfigFlow, pushNavigator, inAppAutomationStateProvider, pushOptInRepository)
          }
          7  -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Only the Android context is needed. androidContext fails if the Koin application was
            // started without one.
            return GoogleAdIdProvider(scope.androidContext())
          }
          8  -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Case 8 builds an AdjustConfig from the context, the tracking dealer and a base-URL
            // state flow folded and started as in case 6.
            val context = scope.androidContext()
            val trackingDealer = scope.get<TrackingDealer>(TrackingDealer::class, null, null)
            val configurationRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            val configuration: FeatureConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
            val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val mainConfigFlow = configurationRepository.getOrNull(configuration.identifier,
                    BaseUrlFeatureConfiguration.serializer())
            val configFlow: Flow<*> = if (alternativeIds.isEmpty()) {
              `FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$1`(mainConfigFlow,
                      configuration, 28)
            } else {
              val flows = ArrayList<Flow<*>>(alternativeIds.size)
              for (alternativeId in alternativeIds) {
                flows.add(configurationRepository.getOrNull(alternativeId.identifier(),
                        BaseUrlFeatureConfiguration.serializer()))
              }
              val iterator = (listOf<Flow<*>>(mainConfigFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$2`(3, null, 28), 4)
              }
              `FenmeniaKoinModuleContributor$module$lambda$0$13$$inlined$getConfigFlow$3`(accumulator,
                      configuration, 28)
            }
            val coroutineScope = scope.getCoroutineScope(Dispatchers.Default)
            // Eager like the one in case 6: it starts collecting here and holds a default instance
            // until the first value arrives.
            val baseUrlConfigFlow = (configFlow as Flow<BaseUrlFeatureConfiguration>).stateIn(coroutineScope,
                    started, BaseUrlFeatureConfiguration::class.createInstance())
            // The app token is decoded from a Base64 literal on every call. A malformed literal
            // would make decode throw IllegalArgumentException.
            val token = Base64.decode("Z2h4anF5cHNydjlj", Base64.DEFAULT).toString(Charsets.UTF_8)
            // Worked case: "externalPl" does not contain "internal" even when case is ignored,
            // because the letters before "ternal" are "ex" and not "in". This when therefore
            // yields "production".
            val environment = when ("externalPl".contains("internal", true)) {
              true -> {
                "sandbox"
              }
              else -> {
                "production"
              }
            }
            val adjustConfig = AdjustConfig(context, token, environment)
            // Verbose logging is set whichever environment was chosen above.
            adjustConfig.setLogLevel(LogLevel.VERBOSE)
            // The deferred deep link listener ignores the link it receives and returns true for
            // each one, which the Adjust SDK takes as leave to open it.
            adjustConfig.setOnDeferredDeeplinkResponseListener({ _ -> true })
            // The attribution listener captures the context, the tracking dealer and the eager
            // base-URL state flow, so all three must exist before the listener is built.
            adjustConfig.setOnAttributionChangedListener(`FragmentTransitionSupport$$ExternalSyntheticLambda0`(context,
                    trackingDealer, baseUrlConfigFlow, 12))
            // Only the config is returned; nothing in this case starts the SDK with it.
            return adjustConfig
          }
          9  -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Case 9 builds a DataStore with Link() in the serializer slot and a file from
            // DataStoreFileProvider. DataStore allows only one active instance per file in a
            // process, so this case should back a single definition; a second instance on the same
            // file fails when it is used.
            val context = scope.androidContext()
            // When a read hits a CorruptionException, the replace handler writes the value its
            // function produces into the file and continues with that value instead of failing the
            // read.
            val corruptionHandler = ReplaceFileCorruptionHandler(
                    FenmeniaCorruptionHandler(0))
            // Only the "installationId" key is migrated from the "Fenmenia_Preferences"
            // SharedPreferences. DataStore runs the migration before the first read and then
            // removes the migrated key from SharedPreferences.
            return DataStoreFactory.create(Link(), corruptionHandler,
                    listOf(SharedPreferencesMigration(context, "Fenmenia_Preferences", setOf("installationId"),
                            migrate = `ApploftMigrations$migratePushOptIn$1`(3, null, 1))),
                    produceFile = DataStoreFileProvider(context, 0))
          }
          10 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Looks up the DataStore through the "installation_data" qualifier. Because the raw
            // DataStore class is used, the element type is not checked at lookup.
            return InstallationDataLocalDataSource(
                    scope.get(DataStore::class, StringQualifier("installation_data"), null))
          }
          11 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Case 11 passes the API feature config flow to the Apollo client provider without
            // stateIn, along with the session repository, the context and a Default-dispatcher
            // scope.
            val sessionRepository = scope.get<SessionRepository>(SessionRepository::class, null, null)
            val configurationRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            // Uses the same fold as case 6, here over the API feature configuration's ids and with
            // the API module's wrapper types.
            val configuration: FeatureConfiguration = FenmeniaApiFeatureConfiguration::class.createInstance()
            val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val mainConfigFlow = configurationRepository.getOrNull(configuration.identifier,
                    FenmeniaApiFeatureConfiguration.serializer())
            val configFlow: Flow<*> = if (alternativeIds.isEmpty()) {
              `APIKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1`(mainConfigFlow, configuration, 0)
            } else {
              val flows = ArrayList<Flow<*>>(alternativeIds.size)
              for (alternativeId in alternativeIds) {
                flows.add(configurationRepository.getOrNull(alternativeId.identifier(),
                        FenmeniaApiFeatureConfiguration.serializer()))
              }
              val iterator = (listOf<Flow<*>>(mainConfigFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `APIKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$2`(3, null, 0), 4)
              }
              `APIKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$3`(accumulator, configuration, 0)
            }
            val context = scope.androidContext()
            val coroutineScope = scope.getCoroutineScope(Dispatchers.Default)
            return ApolloClientProider(sessionRepository, configFlow, context, coroutineScope)
          }
          12 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Cases 12 and 14 build GraphQL data sources the same way: the Apollo client provider
            // from the scope, a base-URL flow folded as in case 6 but with a different set of
            // wrapper types and left without stateIn, and the tenant repository.
            val apolloClientProvider = scope.get<ApolloClientProider>(ApolloClientProider::class, null, null)
            val configurationRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            val configuration: FeatureConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
            val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val mainConfigFlow = configurationRepository.getOrNull(configuration.identifier,
                    BaseUrlFeatureConfiguration.serializer())
            val configFlow: Flow<*> = if (alternativeIds.isEmpty()) {
              `AirshipInitializer$create$$inlined$getConfigStateFlow$1`(mainConfigFlow, configuration, 1)
            } else {
              val flows = ArrayList<Flow<*>>(alternativeIds.size)
              for (alternativeId in alternativeIds) {
                flows.add(configurationRepository.getOrNull(alternativeId.identifier(),
                        BaseUrlFeatureConfiguration.serializer()))
              }
              val iterator = (listOf<Flow<*>>(mainConfigFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `AirshipInitializer$create$$inlined$getConfigStateFlow$2`(3, null, 1), 4)
              }
              `AirshipInitializer$create$$inlined$getConfigStateFlow$3`(accumulator, configuration, 1)
            }
            // Resolved by the implementation class TenantRepositoryImpl, so the binding must be
            // registered under that class.
            val tenantRepository = scope.get<TenantRepositoryImpl>(TenantRepositoryImpl::class, null, null)
            return LastViewedProductsGraphqlDatasource(apolloClientProvider, configFlow, tenantRepository)
          }
          13 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Depends on the type case 12 builds. The WishlistRepository here is the imported type
            // from the shared kit package, not the class case 26 builds, which has the same simple
            // name in another package.
            val lastViewedProductsDataSource =
                    scope.get<LastViewedProductsGraphqlDatasource>(LastViewedProductsGraphqlDatasource::class, null, null)
            val wishlistRepository = scope.get<WishlistRepository>(WishlistRepository::class, null, null)
            return LastViewedProductsGraphqlRepository(lastViewedProductsDataSource, wishlistRepository)
          }
          14 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            val apolloClientProvider = scope.get<ApolloClientProider>(ApolloClientProider::class, null, null)
            val configurationRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            val configuration: FeatureConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
            val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val mainConfigFlow = configurationRepository.getOrNull(configuration.identifier,
                    BaseUrlFeatureConfiguration.serializer())
            val configFlow: Flow<*> = if (alternativeIds.isEmpty()) {
              `AirshipInitializer$create$$inlined$getConfigStateFlow$1`(mainConfigFlow, configuration, 2)
            } else {
              val flows = ArrayList<Flow<*>>(alternativeIds.size)
              for (alternativeId in alternativeIds) {
                flows.add(configurationRepository.getOrNull(alternativeId.identifier(),
                        BaseUrlFeatureConfiguration.serializer()))
              }
              val iterator = (listOf<Flow<*>>(mainConfigFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `AirshipInitializer$create$$inlined$getConfigStateFlow$2`(3, null, 2), 4)
              }
              `AirshipInitializer$create$$inlined$getConfigStateFlow$3`(accumulator, configuration, 2)
            }
            val tenantRepository = scope.get<TenantRepositoryImpl>(TenantRepositoryImpl::class, null, null)
            return VideoFeedGraphQLDataSource(apolloClientProvider, configFlow, tenantRepository)
          }
          15 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            val dataSource =
                    scope.get<VideoFeedGraphQLDataSource>(VideoFeedGraphQLDataSource::class, null, null)
            // Depends only on the type case 14 builds.
            return HackathonVideoRepository(dataSource)
          }
          16 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Like case 25, this Retrofit data source takes only the session repository.
            val sessionRepository = scope.get<SessionRepository>(SessionRepository::class, null, null)
            return AssortmentRetrofitDataSource(sessionRepository)
          }
          17 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Case 17 builds a second DataStore with EventDefinition() in the serializer slot, no
            // migrations and a file from DataStoreFileProvider. The one-instance-per-file rule
            // from case 9 applies here too.
            val context = scope.androidContext()
            val corruptionHandler = ReplaceFileCorruptionHandler(
                    FenmeniaCorruptionHandler(3))
            return DataStoreFactory.create(EventDefinition(), corruptionHandler, emptyList(),
                    produceFile = DataStoreFileProvider(context, 7))
          }
          18 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Pairs the DataStore found through "assortment_data_store" with a Default-dispatcher
            // coroutine scope from the Koin scope.
            return AssortmentLocalStorageImpl(
                    scope.get(DataStore::class, StringQualifier("assortment_data_store"), null),
                    scope.getCoroutineScope(Dispatchers.Default))
          }
          19 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Case 19 joins the remote source from case 16 with local storage looked up by the
            // AssortmentLocalStorage type. Case 18 builds the Impl class, so that definition must
            // also be bound to the interface for this lookup to succeed.
            val assortmentRemoteDataSource =
                    scope.get<AssortmentRetrofitDataSource>(AssortmentRetrofitDataSource::class, null, null)
            val assortmentLocalStorage =
                    scope.get<AssortmentLocalStorage>(AssortmentLocalStorage::class, null, null)
            val cachingRepository =
                    scope.get<CachingRepository>(LocalStorageCachingRepository::class, null, null)
            val configurationRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            val configuration: FeatureConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
            val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val mainConfigFlow = configurationRepository.getOrNull(configuration.identifier,
                    BaseUrlFeatureConfiguration.serializer())
            val configFlow: Flow<*> = if (alternativeIds.isEmpty()) {
              `AirshipInitializer$create$$inlined$getConfigStateFlow$1`(mainConfigFlow, configuration, 3)
            } else {
              val flows = ArrayList<Flow<*>>(alternativeIds.size)
              for (alternativeId in alternativeIds) {
                flows.add(configurationRepository.getOrNull(alternativeId.identifier(),
                        BaseUrlFeatureConfiguration.serializer()))
              }
              val iterator = (listOf<Flow<*>>(mainConfigFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `AirshipInitializer$create$$inlined$getConfigStateFlow$2`(3, null, 3), 4)
              }
              `AirshipInitializer$create$$inlined$getConfigStateFlow$3`(accumulator, configuration, 3)
            }
            // Same eager base-URL state flow as case 6, with a default instance until the first
            // value arrives.
            val coroutineScope = scope.getCoroutineScope(Dispatchers.Default)
            val baseUrlConfigFlow = (configFlow as Flow<BaseUrlFeatureConfiguration>).stateIn(coroutineScope,
                    started, BaseUrlFeatureConfiguration::class.createInstance())
            val applicationJob = scope.get<Job>(Job::class, StringQualifier("application_job"), null)
            return AssortmentRepositoryImpl(assortmentRemoteDataSource, assortmentLocalStorage,
                    cachingRepository, baseUrlConfigFlow, applicationJob)
          }
          20 -> {
            val scope = receiver as Scope
            // Case 20 is the only case that reads the ParametersHolder. The caller must pass a
            // ScreenType when asking for this view model; otherwise the definition throws
            // DefinitionParameterException naming the type.
            val parameters = argument as ParametersHolder

            // Example: requesting the view model with parametersOf(ScreenType.INBOX) gives INBOX
            // here. With no parameters, getOrNull returns null and the elvis throws.
            val screenType = parameters.getOrNull<ScreenType>(ScreenType::class)
                    ?: throw DefinitionParameterException(
                            "No value found for type '" + ScreenType::class.getFullName() + "'")
            val banderoleRepository = scope.get<BanderoleRepository>(BanderoleRepository::class, null, null)
            val navigator = scope.get<Navigator>(Navigator::class, null, null)
            val configurationRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            val configuration: FeatureConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
            val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val mainConfigFlow = configurationRepository.getOrNull(configuration.identifier,
                    BaseUrlFeatureConfiguration.serializer())
            // The base-URL flow is handed on without stateIn.
            val baseUrlConfigFlow: Flow<*> = if (alternativeIds.isEmpty()) {
              `AirshipInitializer$create$$inlined$getConfigStateFlow$1`(mainConfigFlow, configuration, 4)
            } else {
              val flows = ArrayList<Flow<*>>(alternativeIds.size)
              for (alternativeId in alternativeIds) {
                flows.add(configurationRepository.getOrNull(alternativeId.identifier(),
                        BaseUrlFeatureConfiguration.serializer()))
              }
              val iterator = (listOf<Flow<*>>(mainConfigFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `AirshipInitializer$create$$inlined$getConfigStateFlow$2`(3, null, 4), 4)
              }
              `AirshipInitializer$create$$inlined$getConfigStateFlow$3`(accumulator, configuration, 4)
            }
            // The banderole feature config gets its own fold, built the same way over
            // BanderoleFeatureConfig ids with its serializer.
            val banderoleRepositoryConfig =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            val banderoleConfiguration: FeatureConfiguration = BanderoleFeatureConfig::class.createInstance()
            val banderoleAlternativeIds =
                    banderoleConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val banderoleMainFlow = banderoleRepositoryConfig.getOrNull(banderoleConfiguration.identifier,
                    BanderoleFeatureConfig.serializer())
            val banderoleConfigFlow: Flow<*> = if (banderoleAlternativeIds.isEmpty()) {
              `AirshipInitializer$create$$inlined$getConfigStateFlow$1`(banderoleMainFlow, banderoleConfiguration, 5)
            } else {
              val flows = ArrayList<Flow<*>>(banderoleAlternativeIds.size)
              for (alternativeId in banderoleAlternativeIds) {
                flows.add(banderoleRepositoryConfig.getOrNull(alternativeId.identifier(),
                        BanderoleFeatureConfig.serializer()))
              }
              val iterator = (listOf<Flow<*>>(banderoleMainFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `AirshipInitializer$create$$inlined$getConfigStateFlow$2`(3, null, 5), 4)
              }
              `AirshipInitializer$create$$inlined$getConfigStateFlow$3`(accumulator, banderoleConfiguration, 5)
            }
            val trackingDealer = scope.get<TrackingDealer>(TrackingDealer::class, null, null)
            // The view model receives both config flows; neither is turned into a state flow here.
            return BanderoleViewModel(screenType, banderoleRepository, navigator, baseUrlConfigFlow,
                    banderoleConfigFlow, trackingDealer)
          }
          21 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // "accessibility" is the value of Context.ACCESSIBILITY_SERVICE. The non-null cast
            // throws if the platform returns null.
            return scope.androidContext().getSystemService("accessibility") as AccessibilityManager
          }
          22 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Depends on the local data source type that cases 10 and 23 build, plus the Android
            // context.
            val dataSource =
                    scope.get<InstallationDataLocalDataSource>(InstallationDataLocalDataSource::class, null, null)
            return InstallationDataRepository(dataSource, scope.androidContext())
          }
          23 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Builds the same object from the same qualified DataStore as case 10.
            return InstallationDataLocalDataSource(
                    scope.get(DataStore::class, StringQualifier("installation_data"), null))
          }
          24 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // The URL handler needs only an eager base-URL state flow, folded and started as in
            // case 6.
            val configurationRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            val configuration: FeatureConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
            val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val mainConfigFlow = configurationRepository.getOrNull(configuration.identifier,
                    BaseUrlFeatureConfiguration.serializer())
            val configFlow: Flow<*> = if (alternativeIds.isEmpty()) {
              `AirshipInitializer$create$$inlined$getConfigStateFlow$1`(mainConfigFlow, configuration, 6)
            } else {
              val flows = ArrayList<Flow<*>>(alternativeIds.size)
              for (alternativeId in alternativeIds) {
                flows.add(configurationRepository.getOrNull(alternativeId.identifier(),
                        BaseUrlFeatureConfiguration.serializer()))
              }
              val iterator = (listOf<Flow<*>>(mainConfigFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `AirshipInitializer$create$$inlined$getConfigStateFlow$2`(3, null, 6), 4)
              }
              `AirshipInitializer$create$$inlined$getConfigStateFlow$3`(accumulator, configuration, 6)
            }
            val coroutineScope = scope.getCoroutineScope(Dispatchers.Default)
            val baseUrlConfigFlow = (configFlow as Flow<BaseUrlFeatureConfiguration>).stateIn(coroutineScope,
                    started, BaseUrlFeatureConfiguration::class.createInstance())
            return CorporateUrlHandler(baseUrlConfigFlow)
          }
          25 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            val sessionRepository = scope.get<SessionRepository>(SessionRepository::class, null, null)
            return WishlistRetrofitDataSource(sessionRepository)
          }
          26 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Returns the wishlist repository from the app's own base.wishlist package. It is
            // written fully qualified because the imported WishlistRepository names the shared kit
            // type that case 13 asks for.
            val wishlistDataSource =
                    scope.get<WishlistRetrofitDataSource>(WishlistRetrofitDataSource::class, null, null)
            val customerRepository = scope.get<CustomerRepository>(CustomerRepository::class, null, null)
            return de.fenmenia.nga.base.wishlist.WishlistRepository(wishlistDataSource, customerRepository)
          }
          27 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            // Case 27 builds two eager state flows, one for base-URL settings and one for
            // basic-auth settings, each starting from a fresh default instance. It passes them to
            // the network config together with the session repository and the header provider.
            val sessionRepository = scope.get<SessionRepository>(SessionRepository::class, null, null)
            val configurationRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            val configuration: FeatureConfiguration = BaseUrlFeatureConfiguration::class.createInstance()
            val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val mainConfigFlow = configurationRepository.getOrNull(configuration.identifier,
                    BaseUrlFeatureConfiguration.serializer())
            val configFlow: Flow<*> = if (alternativeIds.isEmpty()) {
              `AirshipInitializer$create$$inlined$getConfigStateFlow$1`(mainConfigFlow, configuration, 7)
            } else {
              val flows = ArrayList<Flow<*>>(alternativeIds.size)
              for (alternativeId in alternativeIds) {
                flows.add(configurationRepository.getOrNull(alternativeId.identifier(),
                        BaseUrlFeatureConfiguration.serializer()))
              }
              val iterator = (listOf<Flow<*>>(mainConfigFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `AirshipInitializer$create$$inlined$getConfigStateFlow$2`(3, null, 7), 4)
              }
              `AirshipInitializer$create$$inlined$getConfigStateFlow$3`(accumulator, configuration, 7)
            }
            val coroutineScope = scope.getCoroutineScope(Dispatchers.Default)
            val baseUrlConfigFlow = (configFlow as Flow<BaseUrlFeatureConfiguration>).stateIn(coroutineScope,
                    started, BaseUrlFeatureConfiguration::class.createInstance())
            val basicAuthRepository =
                    scope.get<ConfigurationRepository>(ConfigurationRepository::class, null, null)
            // Uses the same fold over BasicAuthFeatureConfiguration ids, with that class's
            // serializer.
            val basicAuthConfiguration: FeatureConfiguration = BasicAuthFeatureConfiguration::class.createInstance()
            val basicAuthAlternativeIds =
                    basicAuthConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
            val basicAuthMainFlow = basicAuthRepository.getOrNull(basicAuthConfiguration.identifier,
                    BasicAuthFeatureConfiguration.serializer())
            val basicAuthConfigFlow: Flow<*> = if (basicAuthAlternativeIds.isEmpty()) {
              `AirshipInitializer$create$$inlined$getConfigStateFlow$1`(basicAuthMainFlow, basicAuthConfiguration, 8)
            } else {
              val flows = ArrayList<Flow<*>>(basicAuthAlternativeIds.size)
              for (alternativeId in basicAuthAlternativeIds) {
                flows.add(basicAuthRepository.getOrNull(alternativeId.identifier(),
                        BasicAuthFeatureConfiguration.serializer()))
              }
              val iterator = (listOf<Flow<*>>(basicAuthMainFlow) + flows).iterator()
              if (!iterator.hasNext()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
              }
              var accumulator: Flow<*> = iterator.next()
              while (iterator.hasNext()) {
                val next = iterator.next()
                accumulator = `RemoteData$payloadFlow$$inlined$map$1`(accumulator, next,
                        `AirshipInitializer$create$$inlined$getConfigStateFlow$2`(3, null, 8), 4)
              }
              `AirshipInitializer$create$$inlined$getConfigStateFlow$3`(accumulator, basicAuthConfiguration, 8)
            }
            // A second Default-dispatcher scope lookup. Both state flows in this case collect
            // eagerly from the moment stateIn runs.
            val basicAuthCoroutineScope = scope.getCoroutineScope(Dispatchers.Default)
            val basicAuthStateFlow = (basicAuthConfigFlow as Flow<BasicAuthFeatureConfiguration>).stateIn(
                    basicAuthCoroutineScope, started, BasicAuthFeatureConfiguration::class.createInstance())
            // Resolved by type with no qualifier and no parameters.
            val networkHeaderProvider =
                    scope.get<NetworkHeaderProvider>(NetworkHeaderProvider::class, null, null)
            return AndroidNetworkConfig(sessionRepository, baseUrlConfigFlow, basicAuthStateFlow,
                    networkHeaderProvider)
          }
          28 -> {
            val scope = receiver as Scope
            argument as ParametersHolder

            @Suppress("UNUSED_VARIABLE")
            val customerRepository = scope.get<CustomerRepository>(CustomerRepository::class, null, null)
            return AndroidApplicationConfig()
          }
          else -> {
            // Reached for every classId outside 0 to 28. It needs nothing from the scope and
            // returns a new nav-graph contributor on each call.
            receiver as Scope
            argument as ParametersHolder

            return BrameNavGraphContributor()
          }
        }
    }
}
