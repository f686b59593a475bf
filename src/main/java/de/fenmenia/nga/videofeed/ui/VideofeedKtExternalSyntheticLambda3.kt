/*
 * Supplies many unrelated factories through one two-argument function object whose integer id,
 * fixed at construction, picks the branch that invoke runs. Ids 0 and 2 redraw the video feed or
 * its loading page from a Composer. Most other ids take a Koin Scope, resolve dependencies from it
 * and return a newly built view model, repository, DataStore, HTTP engine, HTTP client or API
 * implementation. The branches chain through the types they resolve: id 9 asks for the
 * HttpClientEngine kind that id 17 builds, id 10 asks for an HttpClient, and the API
 * implementations read base URL and client from Ktorfit. Ids 5, 6 and 8 build
 * feature-configuration flows with one shared primary-plus-alternatives merging scheme, and
 * nothing but the id is kept between calls.
 */
package de.fenmenia.nga.videofeed.ui

import com.ralnenix.ogkit.base.getCoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler


import com.google.protobuf.`FieldSet$$ExternalSyntheticOutline0`
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.urbanairship.remotedata.`RemoteData$payloadFlow$$inlined$map$1`

import de.fenmenia.nga.DataStoreFileProvider
import de.fenmenia.nga.api.videofeed.HackathonVideoRepository
import de.fenmenia.nga.base.shoppingappkit.AndroidApplicationConfig
import de.fenmenia.nga.base.shoppingappkit.AndroidNetworkConfig
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.foryou.ui.`ForYouViewModel$2$1$1`
import de.fenmenia.nga.landmark.touch.`FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$1`
import de.fenmenia.nga.landmark.touch.`FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$2`
import de.fenmenia.nga.landmark.touch.`FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$3`
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettingsRepository
import de.fenmenia.nga.voucheroverview.VoucherFeatureConfig
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewLocalDataSource
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewLocalSettings
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewRepository
import de.fenmenia.nga.wishlist.WishlistFeatureConfig
import de.fenmenia.nga.wishlist.`WishlistKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1`
import de.fenmenia.nga.wishlist.`WishlistKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$2`
import de.fenmenia.nga.wishlist.`WishlistKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$3`
import de.fenmenia.nga.wishlist.WishlistNavGraphContributor
import de.fenmenia.nga.wishlist.WishlistUrlHandler
import de.fenmenia.nga.wishlist.ui.WishlistViewModel
import de.fenmenia.shoppingappkit.base.`HttpClientKt$$ExternalSyntheticLambda0`
import de.fenmenia.shoppingappkit.base.ValidationResultConverterFactory
import de.fenmenia.shoppingappkit.base.banderole.BanderoleRepository
import de.fenmenia.shoppingappkit.base.banderole._BanderoleApiImpl
import de.fenmenia.shoppingappkit.base.tracking.AppIdsRepository
import de.fenmenia.shoppingappkit.base.tracking.LandmarkRepository
import de.fenmenia.shoppingappkit.base.tracking._TrackingApiImpl
import de.fenmenia.shoppingappkit.base.tracking.trinity.TrinityRepository
import de.fenmenia.shoppingappkit.brame.BrameRepository
import de.fenmenia.shoppingappkit.brame._BrameApiImpl
import de.fenmenia.shoppingappkit.cart.CartRepository
import de.fenmenia.shoppingappkit.cart._CartApiImpl
import de.fenmenia.shoppingappkit.foryou.ForYouRepository
import de.fenmenia.shoppingappkit.foryou._ForYouApiImpl
import de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaRepository
import de.fenmenia.shoppingappkit.mybonprix._MyFenmeniaAPIImpl
import de.fenmenia.shoppingappkit.mybonprix._NewsletterAPIImpl
import de.fenmenia.shoppingappkit.wishlist.WishlistRepository
import de.fenmenia.shoppingappkit.wishlist._WishlistApiImpl
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.events.EventDefinition
import io.ktor.events.Events
import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda1`
import io.ktor.util.`EncodersJvmKt$GZip$1`
import io.valnetra.Link

import kotlin.jvm.internal.Reflection
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

// Merged lambda: the class id selects one Koin definition or composable restart block.
public final class `VideofeedKt$$ExternalSyntheticLambda3`(@JvmField val `$r8$classId`: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The leading int is accepted and dropped; only classId is stored, so two objects built with
     * the same classId behave the same whatever value came first.
     */
    constructor(unused: Int, classId: Int) : this(classId)

    /**
     * first is cast to the type the chosen branch expects, so passing the wrong kind of argument
     * ends in a ClassCastException; second is read only by the fallback branch.
     */
    public override operator fun invoke(first: Any?, second: Any?): Any? {
        // Ids 0 to 28 each have their own branch; any other id, negative ones included, reaches
        // the else branch.
        return when (`$r8$classId`) {
            0 -> {
                val composer = first as Composer
                // The composable is called with updateChangedFlags(1) as its changed-flags
                // argument, and the branch returns Unit because it produces no value.
                VideofeedKt.Videofeed(Updater.updateChangedFlags(1), composer)
                Unit
            }
            1 -> {
                val scope = first as Scope
                val repository = scope.get<HackathonVideoRepository>()
                val navigator = scope.get<Navigator>()
                val settingsRepository = scope.get<VideoFeedUserSettingsRepository>()
                val dealer = scope.get<TrackingDealer>()
                // The four dependencies are resolved in constructor-argument order; if Koin has no
                // definition for any of them, get throws before the view model is built.
                VideofeedViewModel(repository, navigator, settingsRepository, dealer)
            }
            2 -> {
                val composer = first as Composer
                VideofeedKt.LoadingPage(Updater.updateChangedFlags(1), composer)
                Unit
            }
            3 -> {
                val scope = first as Scope
                val context = scope.androidContext()
                // One settings object built with false is shared by the corruption handler and the
                // serializer below, so both work from the same default value.
                val settings = VoucherOverviewLocalSettings(false)
                // With a ReplaceFileCorruptionHandler, a file that cannot be read is replaced with
                // the handler's produced data instead of failing the read.
                val handler = ReplaceFileCorruptionHandler(`ForYouViewModel$2$1$1`(16, settings))
                val events = Events(12, settings)
                val produceFile = DataStoreFileProvider(context, 10)
                // No migrations run, and DataStore calls produceFile only when it first needs the
                // file. DataStore allows only one active instance per file in a process, so this
                // definition must not yield several live stores at once.
                DataStoreFactory.create(
                    serializer = events,
                    corruptionHandler = handler,
                    migrations = emptyList(),
                    produceFile = produceFile,
                )
            }
            4 -> {
                val scope = first as Scope
                // The DataStore is looked up under this exact string qualifier; a DataStore
                // registered without it or under another name is not found, and get throws.
                val qualifier = StringQualifier("voucher_overview")
                val store = scope.get<DataStore<VoucherOverviewLocalSettings>>(qualifier)
                VoucherOverviewLocalDataSource(store)
            }
            5 -> {
                val scope = first as Scope
                val repository = scope.get<ConfigurationRepository>()
                // createInstance needs a constructor whose parameters are all optional; otherwise
                // it throws IllegalArgumentException when this definition is resolved.
                val configuration = VoucherFeatureConfig::class.createInstance() as FeatureConfiguration
                // getAnnotationsByType also unwraps repeated annotations, so every
                // AlternativeFeatureId on the class is returned here.
                val annotationsByType = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary = repository.getOrNull(configuration.identifier, VoucherFeatureConfig.serializer())
                // With no alternative ids, the primary flow is wrapped on its own and the merge
                // step is skipped.
                val flow: Flow<*> = if (annotationsByType.isEmpty()) {
                    `FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$1`(primary, configuration, 27)
                } else {
                    // The list is sized to the annotation count, since one flow is added per
                    // alternative id.
                    val alternatives = ArrayList<Flow<*>>(annotationsByType.size)
                    for (id in annotationsByType) {
                        alternatives.add(repository.getOrNull(id.identifier, VoucherFeatureConfig.serializer()))
                    }
                    // Combines the primary config flow with each alternative feature flow in turn
                    val merged = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        `RemoteData$payloadFlow$$inlined$map$1`(
                            acc, next, `FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$2`(3, null, 27), 4
                        )
                    }
                    // The list always starts with the primary flow, so it is never empty and
                    // reduce cannot throw. Given primary P and alternatives A1 and A2, it folds
                    // left to merge(merge(P, A1), A2), and that result is then wrapped together
                    // with the configuration.
                    `FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$3`(merged, configuration, 27)
                }
                val source = scope.get<VoucherOverviewLocalDataSource>()
                // The repository receives the flow itself; nothing in this branch collects it.
                VoucherOverviewRepository(flow, source)
            }
            6 -> {
                val scope = first as Scope
                val repository = scope.get<ConfigurationRepository>()
                // The same merge scheme as id 5, applied to UrlMappingFeatureConfig, with 28 as
                // the trailing argument for each helper.
                val configuration = UrlMappingFeatureConfig::class.createInstance() as FeatureConfiguration
                val annotationsByType = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary = repository.getOrNull(configuration.identifier, UrlMappingFeatureConfig.serializer())
                val flow: Flow<*> = if (annotationsByType.isEmpty()) {
                    `FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$1`(primary, configuration, 28)
                } else {
                    val alternatives = ArrayList<Flow<*>>(annotationsByType.size)
                    for (id in annotationsByType) {
                        alternatives.add(repository.getOrNull(id.identifier, UrlMappingFeatureConfig.serializer()))
                    }
                    val merged = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        `RemoteData$payloadFlow$$inlined$map$1`(
                            acc, next, `FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$2`(3, null, 28), 4
                        )
                    }
                    `FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$3`(merged, configuration, 28)
                }
                // This coroutine scope, on Dispatchers.Default, is the one the URL-mapping flow is
                // shared in below.
                val coroutineScope = scope.getCoroutineScope(Dispatchers.Default)
                // SharingStarted.Eagerly starts the upstream at once and never stops it, so
                // collection begins when this definition is created rather than at the first
                // subscriber. The same policy object is reused for the wishlist flow.
                val eagerly = SharingStarted.Eagerly
                val urlMappingFlow = `FieldSet$$ExternalSyntheticOutline0`.m(
                    Reflection.factory, UrlMappingFeatureConfig::class.java, flow, coroutineScope, eagerly
                )

                // A second ConfigurationRepository lookup feeds the wishlist flow, which is built
                // by the same scheme with 29 as the trailing argument.
                val wishlistRepository = scope.get<ConfigurationRepository>()
                val wishlistConfiguration = WishlistFeatureConfig::class.createInstance() as FeatureConfiguration
                val wishlistAnnotations = wishlistConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val wishlistPrimary = wishlistRepository.getOrNull(wishlistConfiguration.identifier, WishlistFeatureConfig.serializer())
                val wishlistFlow: Flow<*> = if (wishlistAnnotations.isEmpty()) {
                    `FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$1`(wishlistPrimary, wishlistConfiguration, 29)
                } else {
                    val alternatives = ArrayList<Flow<*>>(wishlistAnnotations.size)
                    for (id in wishlistAnnotations) {
                        alternatives.add(wishlistRepository.getOrNull(id.identifier, WishlistFeatureConfig.serializer()))
                    }
                    val merged = (listOf<Flow<*>>(wishlistPrimary) + alternatives).reduce { acc, next ->
                        `RemoteData$payloadFlow$$inlined$map$1`(
                            acc, next, `FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$2`(3, null, 29), 4
                        )
                    }
                    `FirstTouchInitializer$create$1$invokeSuspend$$inlined$get$3`(merged, wishlistConfiguration, 29)
                }
                // The wishlist flow gets its own coroutine scope from a separate call rather than
                // reusing the URL-mapping one.
                val wishlistScope = scope.getCoroutineScope(Dispatchers.Default)
                val wishlistStateFlow = `FieldSet$$ExternalSyntheticOutline0`.m(
                    Reflection.factory, WishlistFeatureConfig::class.java, wishlistFlow, wishlistScope, eagerly
                )
                // The handler takes the URL-mapping result first and the wishlist result second.
                WishlistUrlHandler(urlMappingFlow, wishlistStateFlow)
            }
            7 -> {
                // This branch ignores both arguments and resolves nothing.
                WishlistNavGraphContributor()
            }
            8 -> {
                val scope = first as Scope
                val navigator = scope.get<Navigator>()
                val customerRepository = scope.get<FenmeniaCustomerRepository>()
                val repository = scope.get<ConfigurationRepository>()
                // The same merge scheme again, this time using the helper classes named after the
                // wishlist module; the trailing argument is 0 here and 1 for the base-URL flow
                // below.
                val configuration = WishlistFeatureConfig::class.createInstance() as FeatureConfiguration
                val annotationsByType = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val primary = repository.getOrNull(configuration.identifier, WishlistFeatureConfig.serializer())
                val flow: Flow<*> = if (annotationsByType.isEmpty()) {
                    `WishlistKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1`(primary, configuration, 0)
                } else {
                    val alternatives = ArrayList<Flow<*>>(annotationsByType.size)
                    for (id in annotationsByType) {
                        alternatives.add(repository.getOrNull(id.identifier, WishlistFeatureConfig.serializer()))
                    }
                    val merged = (listOf<Flow<*>>(primary) + alternatives).reduce { acc, next ->
                        `RemoteData$payloadFlow$$inlined$map$1`(
                            acc, next, `WishlistKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$2`(3, null, 0), 4
                        )
                    }
                    `WishlistKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$3`(merged, configuration, 0)
                }

                val baseUrlRepository = scope.get<ConfigurationRepository>()
                // The base-URL configuration goes through the identical steps, including its own
                // alternative-id lookup and merge.
                val baseUrlConfiguration = BaseUrlFeatureConfiguration::class.createInstance() as FeatureConfiguration
                val baseUrlAnnotations = baseUrlConfiguration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
                val baseUrlPrimary = baseUrlRepository.getOrNull(baseUrlConfiguration.identifier, BaseUrlFeatureConfiguration.serializer())
                val baseUrlFlow: Flow<*> = if (baseUrlAnnotations.isEmpty()) {
                    `WishlistKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1`(baseUrlPrimary, baseUrlConfiguration, 1)
                } else {
                    val alternatives = ArrayList<Flow<*>>(baseUrlAnnotations.size)
                    for (id in baseUrlAnnotations) {
                        alternatives.add(baseUrlRepository.getOrNull(id.identifier, BaseUrlFeatureConfiguration.serializer()))
                    }
                    val merged = (listOf<Flow<*>>(baseUrlPrimary) + alternatives).reduce { acc, next ->
                        `RemoteData$payloadFlow$$inlined$map$1`(
                            acc, next, `WishlistKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$2`(3, null, 1), 4
                        )
                    }
                    `WishlistKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$3`(merged, baseUrlConfiguration, 1)
                }
                // Unlike id 6, these two flows are passed straight to the view model without a
                // coroutine scope or sharing policy; the argument order is navigator, customer
                // repository, wishlist flow, base-URL flow.
                WishlistViewModel(navigator, customerRepository, flow, baseUrlFlow)
            }
            9 -> {
                val scope = first as Scope
                val config = scope.get<AndroidNetworkConfig>()
                val engine = scope.get<HttpClientEngine>()
                // The configure block captures the network config, and HttpClient applies it while
                // being constructed on the resolved engine.
                val configure = `HttpClientKt$$ExternalSyntheticLambda0`(config, 0)
                HttpClient(engine, configure)
            }
            10 -> {
                val scope = first as Scope
                // The built Ktorfit wraps the resolved HttpClient and uses
                // ValidationResultConverterFactory as its converter factory.
                Ktorfit.Builder()
                    .httpClient(scope.get<HttpClient>())
                    .converterFactories(ValidationResultConverterFactory())
                    .build()
            }
            11 -> {
                val scope = first as Scope
                val ktorfit = scope.get<Ktorfit>()
                // Each API implementation built this way takes Ktorfit's base URL, its client and
                // a converter helper around it, so all its requests go through that Ktorfit's
                // client and base URL.
                _TrackingApiImpl(ktorfit.baseUrl, ktorfit.httpClient, KtorfitConverterHelper(ktorfit))
            }
            12 -> {
                val scope = first as Scope
                // The tracking API is resolved before the repository is built, so this definition
                // fails if no _TrackingApiImpl can be resolved.
                scope.get<_TrackingApiImpl>()
                LandmarkRepository()
            }
            13 -> {
                val scope = first as Scope
                val ktorfit = scope.get<Ktorfit>()
                // Built the same way as the tracking API in id 11.
                _BanderoleApiImpl(ktorfit.baseUrl, ktorfit.httpClient, KtorfitConverterHelper(ktorfit))
            }
            14 -> {
                val scope = first as Scope
                BanderoleRepository(scope.get<_BanderoleApiImpl>())
            }
            15 -> {
                val scope = first as Scope
                // Takes the tracking API resolved from the scope.
                AppIdsRepository(scope.get<_TrackingApiImpl>())
            }
            16 -> {
                val scope = first as Scope
                // A new scope is created on each call. With a SupervisorJob, one failing child
                // coroutine does not cancel its siblings or the scope, and nothing here ever
                // cancels it.
                val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
                TrinityRepository(coroutineScope, scope.get<_TrackingApiImpl>())
            }
            17 -> {
                val scope = first as Scope
                val config = OkHttpConfig()
                // The lambda captures the Koin scope and adjusts the OkHttp configuration, which
                // must be complete before the engine is built from it.
                config.config(`CodecsKt$$ExternalSyntheticLambda1`(2, scope))
                OkHttpEngine(config)
            }
            18 -> {
                val scope = first as Scope
                val ktorfit = scope.get<Ktorfit>()
                _BrameApiImpl(ktorfit.baseUrl, ktorfit.httpClient, KtorfitConverterHelper(ktorfit))
            }
            19 -> {
                val scope = first as Scope
                BrameRepository(scope.get<_BrameApiImpl>())
            }
            20 -> {
                val scope = first as Scope
                // The object returned by create is cast, so a result of another type throws
                // ClassCastException.
                scope.get<Ktorfit>().create(`EncodersJvmKt$GZip$1`()) as _CartApiImpl
            }
            21 -> {
                val scope = first as Scope
                // The three lookups run before CartRepository is built, so a missing definition
                // for any of them makes this branch throw.
                scope.get<_CartApiImpl>()
                scope.get<AndroidApplicationConfig>()
                scope.get<LandmarkRepository>()
                CartRepository()
            }
            22 -> {
                val scope = first as Scope
                // Cast just as in id 20; a mismatched result throws ClassCastException.
                scope.get<Ktorfit>().create(Link()) as _ForYouApiImpl
            }
            23 -> {
                val scope = first as Scope
                // Wraps the For You API implementation resolved from the scope.
                ForYouRepository(scope.get<_ForYouApiImpl>())
            }
            24 -> {
                val scope = first as Scope
                val ktorfit = scope.get<Ktorfit>()
                // Built the same way as the tracking API in id 11.
                _MyFenmeniaAPIImpl(ktorfit.baseUrl, ktorfit.httpClient, KtorfitConverterHelper(ktorfit))
            }
            25 -> {
                val scope = first as Scope
                val ktorfit = scope.get<Ktorfit>()
                // Built the same way as the tracking API in id 11.
                _NewsletterAPIImpl(ktorfit.baseUrl, ktorfit.httpClient, KtorfitConverterHelper(ktorfit))
            }
            26 -> {
                val scope = first as Scope
                val myFenmeniaApi = scope.get<_MyFenmeniaAPIImpl>()
                val newsletterApi = scope.get<_NewsletterAPIImpl>()
                // The My fenmenia API comes before the newsletter API, matching the order in which
                // they are resolved.
                MyFenmeniaRepository(myFenmeniaApi, newsletterApi)
            }
            27 -> {
                val scope = first as Scope
                // Cast just as in id 20; a mismatched result throws ClassCastException.
                scope.get<Ktorfit>().create(EventDefinition()) as _WishlistApiImpl
            }
            28 -> {
                val scope = first as Scope
                // Wraps the wishlist API implementation resolved from the scope.
                WishlistRepository(scope.get<_WishlistApiImpl>())
            }
            else -> {
                // The fallback only checks both argument types, throwing ClassCastException on a
                // mismatch, and then returns Unit without doing anything else.
                first as HttpRetryModifyRequestContext
                second as HttpRequestBuilder
                Unit
            }
        }
    }
}
