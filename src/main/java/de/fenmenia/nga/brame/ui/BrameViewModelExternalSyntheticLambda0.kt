/*
 * Turns a single untyped input into a result, choosing one of about thirty unrelated behaviours by
 * the `classId` given at construction. Most branches take a Koin `Module` and register definitions
 * on it. Each one builds a `BeanDefinition` in the root scope, wraps it in a single or factory
 * instance factory, and indexes it under its class. Some definitions are also bound to an
 * interface. The remaining branches are small helpers: state builders and copies, integer
 * arithmetic, Compose animation, semantics and drawing callbacks, and Airship JavaScript and
 * attribute setup. The instance holds no state beyond `classId`, so a single instance can be
 * invoked any number of times with the same behaviour.
 */
package de.fenmenia.nga.brame.ui

import android.os.Build
import android.view.accessibility.AccessibilityManager

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.datastore.core.DataStore

import com.adjust.sdk.AdjustConfig
import com.google.firebase.appcheck.AppCheckProviderFactory
import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.features.BaseUrlWillChangeCallback
import com.ralnenix.ogkit.base.tenant.UserFacingTenantsProvider
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewModel
import com.ralnenix.ogkit.checkout.CheckoutActivityViewModel
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.InboxUrlHandler
import com.ralnenix.ogkit.inbox.ui.InboxUrls
import com.ralnenix.ogkit.navigation.DeeplinkListener
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.ApplicationInterceptorContributor
import com.ralnenix.ogkit.network.NetworkHeaderProvider
import com.ralnenix.ogkit.network.SessionProvider
import com.ralnenix.ogkit.push.PushProvider
import com.ralnenix.ogkit.push.data.PushOptInState
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.update.AppUpdateProvider
import com.ralnenix.ogkit.web.DefaultUrlToTitleMapping
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.urbanairship.Airship
import com.urbanairship.android.layout.ThomasExternalSyntheticLambda1
import com.urbanairship.channel.AttributeEditor
import com.urbanairship.javascript.JavaScriptEnvironment
import com.urbanairship.json.JsonValue

import de.fenmenia.nga.FenmeniaActivityViewModel
import de.fenmenia.nga.FenmeniaKoinDefinitions
import de.fenmenia.nga.api.ApolloClientProider
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProductsGraphqlDatasource
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProductsGraphqlRepository
import de.fenmenia.nga.api.videofeed.HackathonVideoRepository
import de.fenmenia.nga.api.videofeed.VideoFeedGraphQLDataSource
import de.fenmenia.nga.assortment.AssortmentLocalStorage
import de.fenmenia.nga.assortment.AssortmentRetrofitDataSource
import de.fenmenia.nga.banderole.ui.BanderoleKtExternalSyntheticLambda5
import de.fenmenia.nga.banderole.ui.BanderoleViewModel
import de.fenmenia.nga.banderole.ui.InboxBanderoleContract
import de.fenmenia.nga.base.FenmeniaBaseUrlWillChangeCallback
import de.fenmenia.nga.base.FenmeniaDeeplinkListener
import de.fenmenia.nga.base.FenmeniaExternalAppSchemeProvider
import de.fenmenia.nga.base.FenmeniaNativeFeatureUrlHandler
import de.fenmenia.nga.base.UIDObserver
import de.fenmenia.nga.base.airship.AirshipPushProvider
import de.fenmenia.nga.base.airship.AirshipRepository
import de.fenmenia.nga.base.airship.InAppAutomationStateProvider
import de.fenmenia.nga.base.bottomnav.FenmeniaBottomNavigationMenuProvider
import de.fenmenia.nga.base.corporate.CorporateUrlHandler
import de.fenmenia.nga.base.firebase.FirebaseConfigurationContributor
import de.fenmenia.nga.base.firebase.FirebaseRemoteConfigRepository
import de.fenmenia.nga.base.firebase.FirebaseRemoteConfigSplashContributor
import de.fenmenia.nga.base.installationData.InstallationDataLocalDataSource
import de.fenmenia.nga.base.installationData.InstallationDataRepository
import de.fenmenia.nga.base.network.FenmeniaUserAgentProvider
import de.fenmenia.nga.base.network.ResetSessionAfterUnauthorizedResponseInterceptorContributor
import de.fenmenia.nga.base.shoppingappkit.AndroidApplicationConfig
import de.fenmenia.nga.base.shoppingappkit.AndroidNetworkConfig
import de.fenmenia.nga.base.splash.FenmeniaSplashConfig
import de.fenmenia.nga.base.splash.ForceAppUpdateSplashContributor
import de.fenmenia.nga.base.splash.SessionSyncSplashContributor
import de.fenmenia.nga.base.testing.AATestingRepository
import de.fenmenia.nga.base.testing.AATestingRetrofitDataSource
import de.fenmenia.nga.base.tracking.AdjustTrackingService
import de.fenmenia.nga.base.tracking.AirshipTrackingService
import de.fenmenia.nga.base.tracking.AppInformationProvider
import de.fenmenia.nga.base.tracking.FenmeniaTrackingConsent
import de.fenmenia.nga.base.tracking.GoogleAdIdProvider
import de.fenmenia.nga.base.update.ApiUpdateRepository
import de.fenmenia.nga.base.update.FenmeniaApiUpdateProvider
import de.fenmenia.nga.base.update.DynamicConfigurationDataSource
import de.fenmenia.nga.base.wishlist.WishlistRepository
import de.fenmenia.nga.base.wishlist.WishlistRetrofitDataSource
import de.fenmenia.nga.brame.BrameNavGraphContributor
import de.fenmenia.nga.brame.BrameUrlHandler
import de.fenmenia.nga.cart.CartKoinModuleContributorExternalSyntheticLambda1
import de.fenmenia.nga.cart.CartNavGraphContributor
import de.fenmenia.nga.cart.CartUrlHandler
import de.fenmenia.nga.cart.ui.CartViewModel
import de.fenmenia.nga.consent.ConsentKoinModuleContributorModuleLambda0InlinedSingleOfDefault1
import de.fenmenia.nga.consent.ConsentNavigator
import de.fenmenia.nga.consent.ConsentRepository
import de.fenmenia.nga.consent.ConsentRetrofitDataSource
import de.fenmenia.nga.consent.ConsentViewModel
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.customer.CustomerRetrofitDatasource
import de.fenmenia.nga.engagementAPI.CouponRepository
import de.fenmenia.nga.engagementAPI.CouponRetrofitSource
import de.fenmenia.nga.engagementAPI.GameManagerDataRetrofitSource
import de.fenmenia.nga.engagementAPI.GameManagerRepository
import de.fenmenia.nga.engagementUI.GameNavGraphContributor
import de.fenmenia.nga.engagementUI.GameNavigator
import de.fenmenia.nga.engagementUI.GameUrlHandler
import de.fenmenia.nga.engagementUI.ui.EngagementGameViewModel
import de.fenmenia.nga.foryou.ForYouNavGraphContributor
import de.fenmenia.nga.foryou.ForYouUrlHandler
import de.fenmenia.nga.foryou.ui.ForYouScreenLambda9
import de.fenmenia.nga.foryou.ui.ForYouViewModel
import de.fenmenia.nga.inbox.FenmeniaInboxNavGraphContributor
import de.fenmenia.nga.web.AppCheckTokenProvider
import de.fenmenia.nga.web.FenmeniaJavaScriptInterface

import io.ktor.client.HttpClientExternalSyntheticLambda1

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

// Several unrelated lambdas share this class; classId selects which one runs.
class BrameViewModelExternalSyntheticLambda0(
    val classId: Int,
) : (Any?) -> Any? {

    /**
     * The opt-in is needed only because one branch sets `testTagsAsResourceId`, which is marked
     * experimental. Every branch casts `input` to the type it expects without checking it first,
     * so passing the wrong type throws `ClassCastException`. Branches that only cause side effects
     * return `Unit`, so callers that read the result get `Unit` from them.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(input: Any?): Any? = when (classId) {
        // Ignores `input` and builds a fresh initial state whose loading state is `Loading`. A new
        // `State` object is returned on every call, so callers never share one instance.
        0 -> BrameContract.State(LoadingState.Loading)
        // Converts a Unicode code point into a `String`. Code points above the Basic Multilingual
        // Plane become a surrogate pair, so 0x1F600 gives a string of length 2 and 0x41 gives "A".
        // A negative value, or one above 0x10FFFF, makes `toChars` throw
        // `IllegalArgumentException`.
        1 -> String(Character.toChars(input as Int))
        2 -> {
            // Adds four named getters to the Airship JavaScript environment builder that is passed
            // in, then returns the same builder so the caller can keep chaining. Each value is
            // read once, when this branch runs. If the channel id or named user changes later, the
            // getter still reports the value captured here.
            val builder = input as JavaScriptEnvironment.Builder
            // `wrapOpt` is used instead of `wrap` because it does not throw a checked exception.
            // Values that cannot be wrapped, such as a channel id or named user that is still
            // null, become a JSON null.
            builder.addGetter("getDeviceModel", JsonValue.wrapOpt(Build.MODEL))
            builder.addGetter("getChannelId", JsonValue.wrapOpt(Airship.channel.id))
            builder.addGetter("getAppKey", JsonValue.wrapOpt(Airship.airshipConfigOptions.appKey))
            builder.addGetter("getNamedUser", JsonValue.wrapOpt(Airship.contact.namedUserId))
            builder
        }
        3 -> {
            // Registers the app's core definitions: splash contributors, update and remote-config
            // plumbing, tracking, push, network headers and sessions, web and checkout view
            // models, and installation data stores. Singletons are created once per Koin instance.
            // Factories build a new object on every lookup.
            val module = input as Module
            // All definitions in this branch live in the root scope, so they resolve from the
            // global Koin context rather than from a scoped lifecycle.
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            // A `Factory` kind inside a `FactoryInstanceFactory` means every `get` builds a new
            // menu provider. No copy is kept between lookups.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaBottomNavigationMenuProvider::class, null, FenmeniaKoinDefinitions(0), Kind.Factory)))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, InAppAutomationStateProvider::class, null, ThomasExternalSyntheticLambda1(27), Kind.Singleton, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaExternalAppSchemeProvider::class, null, FenmeniaKoinDefinitions(9), Kind.Singleton, emptyList())))
            // The splash contributor is kept in a local variable because it has to be indexed
            // under its own class and then bound to `SplashContributor`. Binding without indexing
            // first would leave it unreachable by its concrete type.
            val sessionSyncSplashFactory = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, SessionSyncSplashContributor::class, null, FenmeniaKoinDefinitions(21), Kind.Factory, emptyList()))
            module.indexPrimaryType(sessionSyncSplashFactory)
            // `bind` adds `SplashContributor` as a secondary type. A `getAll<SplashContributor>()`
            // therefore includes this definition, along with the other two splash contributors
            // bound below.
            KoinDefinition(module, sessionSyncSplashFactory).bind(SplashContributor::class)
            // This splash contributor is a singleton, unlike the session-sync one above. Both
            // lookups of it, by concrete type and through `SplashContributor`, reuse one instance.
            val forceAppUpdateSplashFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, ForceAppUpdateSplashContributor::class, null, FenmeniaKoinDefinitions(28), Kind.Singleton, emptyList()))
            module.indexPrimaryType(forceAppUpdateSplashFactory)
            KoinDefinition(module, forceAppUpdateSplashFactory).bind(SplashContributor::class)
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaSplashConfig::class, null, FenmeniaKoinDefinitions(29), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, DynamicConfigurationDataSource::class, null, BanderoleKtExternalSyntheticLambda5(1, 0.toByte()), Kind.Factory, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, ApiUpdateRepository::class, null, BanderoleKtExternalSyntheticLambda5(2, 0.toByte()), Kind.Singleton, emptyList())))
            // The update provider is a factory bound to `AppUpdateProvider`, so asking for the
            // interface returns a new `FenmeniaApiUpdateProvider` each time.
            val apiUpdateProviderFactory = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaApiUpdateProvider::class, null, BanderoleKtExternalSyntheticLambda5(3, 0.toByte()), Kind.Factory, emptyList()))
            module.indexPrimaryType(apiUpdateProviderFactory)
            KoinDefinition(module, apiUpdateProviderFactory).bind(AppUpdateProvider::class)
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, FirebaseRemoteConfigRepository::class, null, BanderoleKtExternalSyntheticLambda5(4, 0.toByte()), Kind.Singleton, emptyList())))
            // Bound to `ConfigurationContributor` so it shows up wherever all configuration
            // contributors are collected. As a factory, each collection gets a new instance.
            val firebaseConfigurationFactory = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, FirebaseConfigurationContributor::class, null, FenmeniaKoinDefinitions(16), Kind.Factory, emptyList()))
            module.indexPrimaryType(firebaseConfigurationFactory)
            KoinDefinition(module, firebaseConfigurationFactory).bind(ConfigurationContributor::class)
            // This is the third definition bound to `SplashContributor` in this branch, next to
            // the session-sync and force-update contributors.
            val firebaseRemoteConfigSplashFactory = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, FirebaseRemoteConfigSplashContributor::class, null, FenmeniaKoinDefinitions(27), Kind.Factory, emptyList()))
            module.indexPrimaryType(firebaseRemoteConfigSplashFactory)
            KoinDefinition(module, firebaseRemoteConfigSplashFactory).bind(SplashContributor::class)
            // Bound to `DeeplinkListener`, so lookups by the interface resolve to this factory and
            // receive a new listener each time.
            val deeplinkListenerFactory = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaDeeplinkListener::class, null, BanderoleKtExternalSyntheticLambda5(5, 0.toByte()), Kind.Factory, emptyList()))
            module.indexPrimaryType(deeplinkListenerFactory)
            KoinDefinition(module, deeplinkListenerFactory).bind(DeeplinkListener::class)
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, BottomNavigationViewModel::class, null, BanderoleKtExternalSyntheticLambda5(6, 0.toByte()), Kind.Factory, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, GoogleAdIdProvider::class, null, BanderoleKtExternalSyntheticLambda5(7, 0.toByte()), Kind.Singleton, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, AdjustConfig::class, null, BanderoleKtExternalSyntheticLambda5(8, 0.toByte()), Kind.Singleton, emptyList())))
            // Several `DataStore` singletons are registered in this module. The string qualifier
            // is the only thing that tells them apart, and a lookup has to pass the same qualifier
            // to get this store. Without it the definitions would collide on the `DataStore` key.
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, DataStore::class, StringQualifier("installation_data"), BanderoleKtExternalSyntheticLambda5(9, 0.toByte()), Kind.Singleton, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, InstallationDataLocalDataSource::class, null, BanderoleKtExternalSyntheticLambda5(10, 0.toByte()), Kind.Singleton, emptyList())))
            // The repository singleton comes after the local data source above. Koin resolves
            // dependencies lazily when an object is requested, though, so the order in which
            // definitions are registered does not limit what they may depend on.
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, InstallationDataRepository::class, null, ThomasExternalSyntheticLambda1(25), Kind.Singleton, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, UserFacingTenantsProvider::class, null, ThomasExternalSyntheticLambda1(26), Kind.Factory)))
            // This store is told apart from the installation-data store above only by its
            // qualifier.
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, DataStore::class, StringQualifier("onboarding_state"), ThomasExternalSyntheticLambda1(28), Kind.Singleton)))
            // A third qualified `DataStore`. Its qualifier must match exactly at lookup time,
            // including case.
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, DataStore::class, StringQualifier("push_opt_in"), ThomasExternalSyntheticLambda1(29), Kind.Singleton)))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaUserAgentProvider::class, null, FenmeniaKoinDefinitions(1), Kind.Singleton)))
            // The Airship and Adjust tracking singletons are both bound to `TrackingService`.
            // `getAll<TrackingService>()` returns both, while a single `get<TrackingService>()`
            // cannot tell which of the two is meant.
            val airshipTrackingFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, AirshipTrackingService::class, null, FenmeniaKoinDefinitions(2), Kind.Singleton))
            module.indexPrimaryType(airshipTrackingFactory)
            KoinDefinition(module, airshipTrackingFactory).bind(TrackingService::class)
            // This is the second `TrackingService` binding. Each service is still reachable on its
            // own by its concrete class.
            val adjustTrackingFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, AdjustTrackingService::class, null, FenmeniaKoinDefinitions(3), Kind.Singleton))
            module.indexPrimaryType(adjustTrackingFactory)
            KoinDefinition(module, adjustTrackingFactory).bind(TrackingService::class)
            // Bound to `PushProvider`, so code that depends on the interface receives this one
            // Airship-backed singleton.
            val airshipPushFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, AirshipPushProvider::class, null, FenmeniaKoinDefinitions(4), Kind.Singleton))
            module.indexPrimaryType(airshipPushFactory)
            KoinDefinition(module, airshipPushFactory).bind(PushProvider::class)
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, AirshipRepository::class, null, FenmeniaKoinDefinitions(5), Kind.Singleton)))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaTrackingConsent::class, null, FenmeniaKoinDefinitions(6), Kind.Singleton)))
            // Registered as a singleton and bound to `BaseUrlWillChangeCallback`. Every lookup
            // through the interface therefore reaches the same callback object.
            val baseUrlWillChangeFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaBaseUrlWillChangeCallback::class, null, FenmeniaKoinDefinitions(7), Kind.Singleton))
            module.indexPrimaryType(baseUrlWillChangeFactory)
            KoinDefinition(module, baseUrlWillChangeFactory).bind(BaseUrlWillChangeCallback::class)
            // Bound to `ApplicationInterceptorContributor`, so it is collected along with any
            // other interceptor contributors bound to that type.
            val resetSessionFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, ResetSessionAfterUnauthorizedResponseInterceptorContributor::class, null, FenmeniaKoinDefinitions(8), Kind.Singleton))
            module.indexPrimaryType(resetSessionFactory)
            KoinDefinition(module, resetSessionFactory).bind(ApplicationInterceptorContributor::class)
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, NetworkHeaderProvider::class, null, FenmeniaKoinDefinitions(10), Kind.Singleton)))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, SessionProvider::class, null, FenmeniaKoinDefinitions(11), Kind.Singleton)))
            // A factory, so each web view that asks for a `JavaScriptInterface` gets its own
            // bridge object.
            val javaScriptInterfaceFactory = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaJavaScriptInterface::class, null, FenmeniaKoinDefinitions(12), Kind.Factory))
            module.indexPrimaryType(javaScriptInterfaceFactory)
            KoinDefinition(module, javaScriptInterfaceFactory).bind(JavaScriptInterface::class)
            // View models are registered as factories so each screen gets its own instance rather
            // than sharing one across the app.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, CheckoutWebFragmentViewModel::class, null, FenmeniaKoinDefinitions(13), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, CheckoutActivityViewModel::class, null, FenmeniaKoinDefinitions(14), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, DefaultUrlToTitleMapping::class, null, FenmeniaKoinDefinitions(15), Kind.Factory)))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, AppInformationProvider::class, null, FenmeniaKoinDefinitions(17), Kind.Singleton)))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, AppCheckTokenProvider::class, null, FenmeniaKoinDefinitions(18), Kind.Singleton)))
            // A new `AppCheckProviderFactory` is produced on every lookup. The token provider
            // above, by contrast, is a singleton.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, AppCheckProviderFactory::class, null, FenmeniaKoinDefinitions(19), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, WebFragmentViewModel::class, null, FenmeniaKoinDefinitions(20), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaActivityViewModel::class, null, FenmeniaKoinDefinitions(22), Kind.Factory, emptyList())))
            // Bound to `UrlHandler`. This is one of several handlers bound to that type across
            // these branches, and all of them appear in `getAll<UrlHandler>()`.
            val nativeFeatureUrlHandlerFactory = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaNativeFeatureUrlHandler::class, null, FenmeniaKoinDefinitions(23), Kind.Factory))
            module.indexPrimaryType(nativeFeatureUrlHandlerFactory)
            KoinDefinition(module, nativeFeatureUrlHandlerFactory).bind(UrlHandler::class)
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, UIDObserver::class, null, FenmeniaKoinDefinitions(24), Kind.Singleton)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, AATestingRepository::class, null, FenmeniaKoinDefinitions(25), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, AATestingRetrofitDataSource::class, null, FenmeniaKoinDefinitions(26), Kind.Factory)))
            // The module is changed in place. Returning `Unit` only satisfies the `(Any?) -> Any?`
            // signature.
            Unit
        }
        4 -> {
            // Registers the GraphQL client provider as a singleton, plus factories for last-viewed
            // products and the video feed. Each data source and repository is built anew per
            // lookup, while they share the single client provider.
            val module = input as Module
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, ApolloClientProider::class, null, BanderoleKtExternalSyntheticLambda5(11, 0.toByte()), Kind.Singleton)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, LastViewedProductsGraphqlDatasource::class, null, BanderoleKtExternalSyntheticLambda5(12, 0.toByte()), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, LastViewedProductsGraphqlRepository::class, null, BanderoleKtExternalSyntheticLambda5(13, 0.toByte()), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, VideoFeedGraphQLDataSource::class, null, BanderoleKtExternalSyntheticLambda5(14, 0.toByte()), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, HackathonVideoRepository::class, null, BanderoleKtExternalSyntheticLambda5(15, 0.toByte()), Kind.Factory, emptyList())))
            Unit
        }
        5 -> {
            // Registers assortment storage. The remote data source is a factory, while the
            // qualified `DataStore`, the local storage and the repository are singletons. As a
            // result, every `AssortmentRepository` user sees the same cached instance.
            val module = input as Module
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, AssortmentRetrofitDataSource::class, null, BanderoleKtExternalSyntheticLambda5(16, 0.toByte()), Kind.Factory, emptyList())))
            // The qualifier keeps this assortment store apart from every other `DataStore`
            // definition, so lookups must pass the same qualifier.
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, DataStore::class, StringQualifier("assortment_data_store"), BanderoleKtExternalSyntheticLambda5(17, 0.toByte()), Kind.Singleton, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, AssortmentLocalStorage::class, null, BanderoleKtExternalSyntheticLambda5(18, 0.toByte()), Kind.Singleton, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, AssortmentRepository::class, null, BanderoleKtExternalSyntheticLambda5(19, 0.toByte()), Kind.Singleton, emptyList())))
            Unit
        }
        6 -> {
            // Registers only the banderole view model, as a factory, so each consumer gets its own
            // instance.
            val module = input as Module
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, BanderoleViewModel::class, null, BanderoleKtExternalSyntheticLambda5(20, 0.toByte()), Kind.Factory, emptyList())))
            Unit
        }
        // Builds the content transform that `AnimatedContent` uses. The incoming content fades in
        // while the outgoing content fades out, both with default specs.
        7 -> fadeIn() togetherWith fadeOut()
        // Negates the integer. `Int.MIN_VALUE` has no positive counterpart and comes back
        // unchanged, so -(-2147483648) gives -2147483648.
        8 -> -(input as Int)
        // Returns a copy with `isVisible` set to true. The input state is not modified, and every
        // other field carries over.
        9 -> (input as InboxBanderoleContract.State).copy(isVisible = true)
        // Returns a hidden copy of the state. The branch below does exactly the same, so either id
        // hides the banderole.
        10 -> (input as InboxBanderoleContract.State).copy(isVisible = false)
        11 -> (input as InboxBanderoleContract.State).copy(isVisible = false)
        12 -> {
            // Registers platform and shared services: the accessibility manager, installation
            // data, the corporate URL handler, the wishlist, and the network and application
            // configs.
            val module = input as Module
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, AccessibilityManager::class, null, BanderoleKtExternalSyntheticLambda5(21, 0.toByte()), Kind.Singleton)))
            // `InstallationDataRepository` and `InstallationDataLocalDataSource` are also
            // registered in the large core branch. Which definition a lookup receives depends on
            // how Koin resolves the same key when both modules are loaded.
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, InstallationDataRepository::class, null, BanderoleKtExternalSyntheticLambda5(22, 0.toByte()), Kind.Singleton, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, InstallationDataLocalDataSource::class, null, BanderoleKtExternalSyntheticLambda5(23, 0.toByte()), Kind.Singleton, emptyList())))
            // Kept in a local so it can be indexed and then bound to `UrlHandler`, adding it to
            // the set of URL handlers.
            val corporateUrlHandlerFactory = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, CorporateUrlHandler::class, null, BanderoleKtExternalSyntheticLambda5(24, 0.toByte()), Kind.Factory, emptyList()))
            module.indexPrimaryType(corporateUrlHandlerFactory)
            KoinDefinition(module, corporateUrlHandlerFactory).bind(UrlHandler::class)
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, WishlistRetrofitDataSource::class, null, BanderoleKtExternalSyntheticLambda5(25, 0.toByte()), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, WishlistRepository::class, null, BanderoleKtExternalSyntheticLambda5(26, 0.toByte()), Kind.Factory, emptyList())))
            // Both config objects are factories, so a new config object is built each time one is
            // requested.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, AndroidNetworkConfig::class, null, BanderoleKtExternalSyntheticLambda5(27, 0.toByte()), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, AndroidApplicationConfig::class, null, BanderoleKtExternalSyntheticLambda5(28, 0.toByte()), Kind.Factory, emptyList())))
            Unit
        }
        13 -> {
            (input as AttributeEditor).setAttribute("platform", "android")
            Unit
        }
        // Reduces the push opt-in state to its boolean flag.
        14 -> (input as PushOptInState).hasOptedIn
        15 -> {
            // Unlike the other module branches, this one first fills a separate new `Module` and
            // includes it, so loading this module also loads the included one's definitions.
            val module = input as Module
            // Builds a nested module and includes it in this one.
            val includedModule = Module()
            HttpClientExternalSyntheticLambda1(15).invoke(includedModule)
            // The inclusion comes before the local definitions, but Koin flattens included modules
            // at load time. The order here therefore does not change which definitions end up
            // available.
            module.includes(includedModule)
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            // A singleton bound to `NavGraphContributor`, so it is collected with the other
            // feature nav graphs when the navigation graph is assembled.
            val navGraphFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, BrameNavGraphContributor::class, null, BanderoleKtExternalSyntheticLambda5(29, 0.toByte()), Kind.Singleton))
            module.indexPrimaryType(navGraphFactory)
            KoinDefinition(module, navGraphFactory).bind(NavGraphContributor::class)
            // Also a singleton, bound to `UrlHandler`. Every lookup through the interface returns
            // this one handler instance.
            val urlHandlerFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, BrameUrlHandler::class, null, CartKoinModuleContributorExternalSyntheticLambda1(1), Kind.Singleton, emptyList()))
            module.indexPrimaryType(urlHandlerFactory)
            KoinDefinition(module, urlHandlerFactory).bind(UrlHandler::class)
            // Both view models are factories, so each screen gets a new view model instead of
            // sharing state.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, BrameViewModel::class, null, CartKoinModuleContributorExternalSyntheticLambda1(2), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, BrameWebViewViewModel::class, null, CartKoinModuleContributorExternalSyntheticLambda1(3), Kind.Factory, emptyList())))
            Unit
        }
        16 -> {
            // Registers the cart feature. The URL handler and nav graph are singletons bound to
            // their interfaces, and the view model is a factory.
            val module = input as Module
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            // Bound to `UrlHandler` so cart URLs are handled through the shared handler set.
            val urlHandlerFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, CartUrlHandler::class, null, CartKoinModuleContributorExternalSyntheticLambda1(0), Kind.Singleton))
            module.indexPrimaryType(urlHandlerFactory)
            KoinDefinition(module, urlHandlerFactory).bind(UrlHandler::class)
            // Bound to `NavGraphContributor`, so the cart destinations are contributed along with
            // those of the other features.
            val navGraphFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, CartNavGraphContributor::class, null, CartKoinModuleContributorExternalSyntheticLambda1(4), Kind.Singleton, emptyList()))
            module.indexPrimaryType(navGraphFactory)
            KoinDefinition(module, navGraphFactory).bind(NavGraphContributor::class)
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, CartViewModel::class, null, CartKoinModuleContributorExternalSyntheticLambda1(5), Kind.Factory, emptyList())))
            Unit
        }
        17 -> {
            (input as SemanticsPropertyReceiver).testTagsAsResourceId = true
            Unit
        }
        // Doubles the integer. Values above `Int.MAX_VALUE / 2` overflow, so 1073741824 * 2 gives
        // -2147483648.
        18 -> (input as Int) * 2
        // Same doubling and the same overflow as the branch above. For example, 21 gives 42.
        19 -> (input as Int) * 2
        20 -> {
            // Registers consent. The data source and view model are factories, while the navigator
            // and repository are singletons, so all consent screens share one repository and one
            // navigator.
            val module = input as Module
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, ConsentRetrofitDataSource::class, null, ConsentKoinModuleContributorModuleLambda0InlinedSingleOfDefault1(1), Kind.Factory, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, ConsentNavigator::class, null, CartKoinModuleContributorExternalSyntheticLambda1(6), Kind.Singleton, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, ConsentRepository::class, null, ConsentKoinModuleContributorModuleLambda0InlinedSingleOfDefault1(0), Kind.Singleton, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, ConsentViewModel::class, null, CartKoinModuleContributorExternalSyntheticLambda1(7), Kind.Factory, emptyList())))
            Unit
        }
        21 -> {
            val module = input as Module
            // Registers the customer data source as a factory and the customer repository as a
            // singleton.
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, CustomerRetrofitDatasource::class, null, CartKoinModuleContributorExternalSyntheticLambda1(9), Kind.Factory, emptyList())))
            // Registered under the concrete FenmeniaCustomerRepository and also bound to the
            // CustomerRepository interface. Both lookups return the one singleton.
            val customerRepositoryFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaCustomerRepository::class, null, CartKoinModuleContributorExternalSyntheticLambda1(10), Kind.Singleton, emptyList()))
            module.indexPrimaryType(customerRepositoryFactory)
            KoinDefinition(module, customerRepositoryFactory).bind(CustomerRepository::class)
            Unit
        }
        22 -> {
            // Registers the engagement API layer. Both remote sources are factories, and both
            // repositories are singletons, so the coupon and game-manager state is shared across
            // callers.
            val module = input as Module
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, GameManagerDataRetrofitSource::class, null, CartKoinModuleContributorExternalSyntheticLambda1(11), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, CouponRetrofitSource::class, null, CartKoinModuleContributorExternalSyntheticLambda1(12), Kind.Factory, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, CouponRepository::class, null, CartKoinModuleContributorExternalSyntheticLambda1(13), Kind.Singleton, emptyList())))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, GameManagerRepository::class, null, CartKoinModuleContributorExternalSyntheticLambda1(14), Kind.Singleton, emptyList())))
            Unit
        }
        23 -> {
            // Registers the engagement game UI: a singleton navigator, a URL handler and a nav
            // graph contributor bound to their interfaces, and a factory view model.
            val module = input as Module
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScopeQualifier, GameNavigator::class, null, CartKoinModuleContributorExternalSyntheticLambda1(15), Kind.Singleton, emptyList())))
            // Bound to `UrlHandler`, joining the app-wide list of URL handlers as a single shared
            // instance.
            val urlHandlerFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, GameUrlHandler::class, null, CartKoinModuleContributorExternalSyntheticLambda1(16), Kind.Singleton, emptyList()))
            module.indexPrimaryType(urlHandlerFactory)
            KoinDefinition(module, urlHandlerFactory).bind(UrlHandler::class)
            // Bound to `NavGraphContributor`, so the game destinations join the assembled
            // navigation graph.
            val navGraphFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, GameNavGraphContributor::class, null, CartKoinModuleContributorExternalSyntheticLambda1(17), Kind.Singleton, emptyList()))
            module.indexPrimaryType(navGraphFactory)
            KoinDefinition(module, navGraphFactory).bind(NavGraphContributor::class)
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, EngagementGameViewModel::class, null, CartKoinModuleContributorExternalSyntheticLambda1(18), Kind.Factory, emptyList())))
            Unit
        }
        24 -> {
            (input as GraphicsLayerScope).rotationY = 180f
            Unit
        }
        25 -> {
            // Triangle pointing down: tip at the bottom centre, base along the top edge.
            val scope = input as DrawScope
            // Example with a 40 by 20 canvas: the path runs from (20, 20) to (40, 0) to (0, 0) and
            // closes back to (20, 20). A zero-sized scope collapses every point to the origin, so
            // nothing visible is drawn.
            val path = Path()
            val halfWidth = scope.size.width / 2
            val height = scope.size.height
            path.moveTo(halfWidth, height)
            path.lineTo(scope.size.width, 0f)
            path.lineTo(0f, 0f)
            path.close()
            // The fill colour is fixed at black. Any tint has to be applied outside this lambda.
            scope.drawPath(path, Color.Black)
            Unit
        }
        26 -> {
            // Registers the "for you" feature: a factory nav graph contributor, a singleton URL
            // handler, and a factory view model.
            val module = input as Module
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            // Unlike the cart and game nav graphs, this contributor is a factory, so every
            // collection of `NavGraphContributor` builds a new one.
            val navGraphFactory = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, ForYouNavGraphContributor::class, null, CartKoinModuleContributorExternalSyntheticLambda1(28), Kind.Factory))
            module.indexPrimaryType(navGraphFactory)
            KoinDefinition(module, navGraphFactory).bind(NavGraphContributor::class)
            // Bound to `UrlHandler` as one shared instance.
            val urlHandlerFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, ForYouUrlHandler::class, null, CartKoinModuleContributorExternalSyntheticLambda1(29), Kind.Singleton, emptyList()))
            module.indexPrimaryType(urlHandlerFactory)
            KoinDefinition(module, urlHandlerFactory).bind(UrlHandler::class)
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, ForYouViewModel::class, null, ForYouScreenLambda9(1, 0.toByte()), Kind.Factory, emptyList())))
            Unit
        }
        // Does nothing and returns `Unit`, whatever the input is, including null.
        27 -> Unit
        28 -> {
            // Registers the inbox feature. The nav graph contributor, URL config, navigator and
            // both view models are factories, and the inbox URL handler is a singleton bound to
            // `UrlHandler`.
            val module = input as Module
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            // Bound to `NavGraphContributor`, so the inbox destinations are included whenever all
            // contributors are gathered.
            val navGraphFactory = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, FenmeniaInboxNavGraphContributor::class, null, ForYouScreenLambda9(4, 0.toByte()), Kind.Factory))
            module.indexPrimaryType(navGraphFactory)
            KoinDefinition(module, navGraphFactory).bind(NavGraphContributor::class)
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, InboxUrls::class, null, ForYouScreenLambda9(5, 0.toByte()), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, InboxNavigator::class, null, ForYouScreenLambda9(6, 0.toByte()), Kind.Factory, emptyList())))
            // The only singleton in this branch. Every `UrlHandler` lookup that reaches the inbox
            // therefore shares this one handler.
            val urlHandlerFactory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, InboxUrlHandler::class, null, ForYouScreenLambda9(7, 0.toByte()), Kind.Singleton, emptyList()))
            module.indexPrimaryType(urlHandlerFactory)
            KoinDefinition(module, urlHandlerFactory).bind(UrlHandler::class)
            // The overview and message view models are separate factories, so each screen instance
            // gets its own.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, InboxOverviewViewModel::class, null, ForYouScreenLambda9(8, 0.toByte()), Kind.Factory, emptyList())))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier, InboxMessageViewModel::class, null, ForYouScreenLambda9(9, 0.toByte()), Kind.Factory, emptyList())))
            Unit
        }
        else -> {
            (input as SemanticsPropertyReceiver).contentDescription = ""
            // Returns `Unit`, since the semantics receiver is changed in place.
            Unit
        }
    }
}
