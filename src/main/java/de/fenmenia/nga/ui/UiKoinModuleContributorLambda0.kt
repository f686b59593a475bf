/*
 * Packs many small, unrelated functions into one Function1, and the constructor id picks which one
 * runs on each call. Ids 0, 3, 4, 8, 16, 17, 20 and 26, and every id below 0 or above 28, take a
 * Koin Module and add definitions to it, each built from another id-dispatched lambda object. Id
 * 21 fills a MutableElementCatalog with composable emitters. The remaining ids are Compose setup
 * blocks, semantics setters, state reducers and small value mappers. Every branch starts by
 * casting the input, so the caller must pass the type the chosen id expects, and no state is kept
 * between calls besides the fixed id.
 */
package de.fenmenia.nga.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.traversalIndex
import androidx.datastore.core.DataStore

import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.gallery.elements.GalleryLoadingIndicatorSpec
import com.ralnenix.ogkit.gallery.elements.GalleryPageIndicatorSpec
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.push.ui.LinkToSystemSettingsDialog
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActionSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIconSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.resilience.ErrorImageSpec
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import com.ralnenix.ogkit.update.ForceUpdateIconSpec

import de.fenmenia.nga.api.lastviewedproducts.LastViewedProduct
import de.fenmenia.nga.foryou.ui.ForYouScreenLambda9
import de.fenmenia.nga.landmark.LandmarkRepository
import de.fenmenia.nga.landmark.LandmarkRetrofitDataSource
import de.fenmenia.nga.landmark.LandmarkTrackingEventMapper
import de.fenmenia.nga.landmark.LandmarkTrackingService
import de.fenmenia.nga.landmark.touch.TouchRepository
import de.fenmenia.nga.lastviewedproducts.LastViewedProductsUrlHandler
import de.fenmenia.nga.lastviewedproducts.data.LastViewedProductsRepository
import de.fenmenia.nga.lastviewedproducts.data.LastViewedProductsRetrofitDataSource
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsNavGraphContributor
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsViewModel
import de.fenmenia.nga.mybonprix.MyFenmeniaNavGraphContributor
import de.fenmenia.nga.mybonprix.ui.HelpScreenLambda11
import de.fenmenia.nga.mybonprix.ui.HelpViewModel
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaRepository
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaUrlHandler
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaViewModel
import de.fenmenia.nga.mybonprix.ui.SettingsContract
import de.fenmenia.nga.mybonprix.ui.SettingsViewModel
import de.fenmenia.nga.mybonprix.ui.SocialMediaViewModel
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInViewModel
import de.fenmenia.nga.productfeed.FeedNavGraphContributor
import de.fenmenia.nga.productfeed.FeedNavigator
import de.fenmenia.nga.productfeed.FeedUrlHandler
import de.fenmenia.nga.productfeed.data.FeedDataSource
import de.fenmenia.nga.productfeed.data.FeedRepository
import de.fenmenia.nga.productfeed.ui.FeedViewModel
import de.fenmenia.nga.push.FenmeniaPushNavigator
import de.fenmenia.nga.push.PushCheckoutCompletedHandler
import de.fenmenia.nga.push.ui.FenmeniaAskForPushSystemPermissionDialogViewModel
import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialog
import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialogViewModel
import de.fenmenia.nga.push.ui.FenmeniaPushContract
import de.fenmenia.nga.push.ui.FenmeniaPushNavGraphContributor
import de.fenmenia.nga.push.ui.FenmeniaPushViewModel
import de.fenmenia.nga.search.SearchLocalDataSource
import de.fenmenia.nga.search.SearchRepositoryImpl
import de.fenmenia.nga.search.SearchRetrofitDataSource
import de.fenmenia.nga.ui.data.ScreenshotTriggerRepository
import de.fenmenia.nga.videofeed.VideoFeedNavGraphContributor
import de.fenmenia.nga.videofeed.VideoFeedUrlHandler
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettingsLocalDataSource
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettingsRepository
import de.fenmenia.nga.videofeed.ui.`VideofeedKt$$ExternalSyntheticLambda3`
import de.fenmenia.nga.videofeed.ui.VideofeedViewModel
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewLocalDataSource
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewRepository

import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind

/**
 * classId is fixed at construction and read on every invoke, so one instance always runs the same
 * branch; ids 1 and 2 share one body, as do ids 18 and 24.
 */
class UiKoinModuleContributorLambda0(private val classId: Int) : Function1<Any?, Any?> {
    /**
     * Branches that register definitions or mutate a receiver return Unit, and the others return
     * the computed value boxed as Any?. An input of the wrong type makes the leading cast throw
     * before anything is registered or changed.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
    override fun invoke(input: Any?): Any? = when (classId) {
        // Registers the catalog contributor, a theme configuration and a screenshot trigger
        // repository, each built by UiKoinModuleContributorLambda1 with the id shown.
        0 -> {
            val module = input as Module
            val lambda = UiKoinModuleContributorLambda1(0)
            // The cast to Definition checks only that the object is a function of the right arity
            // at runtime; the type argument is erased, so Koin relies on the chosen id to produce
            // that type. bind adds ElementCatalogContributorImpl as a second type under which this
            // same definition resolves.
            module.factory(definition = lambda as Definition<FenmeniaCatalogContributor>) bind
                ElementCatalogContributorImpl::class
            val lambda1 = UiKoinModuleContributorLambda1(17)
            // factory means Koin calls the lambda again on every resolution, so each request gets
            // a new OGThemeConfiguration.
            module.factory(definition = lambda1 as Definition<OGThemeConfiguration>)
            val lambda2 = UiKoinModuleContributorLambda1(18)
            // single means one instance is created on first request and then shared for the life
            // of the Koin context.
            module.single(definition = lambda2 as Definition<ScreenshotTriggerRepository>)
            Unit
        }

        // Ids 1 and 2 run the same body, so a change to one that is not copied to the other makes
        // their callers behave differently.
        1 -> {
            val receiver = input as SemanticsPropertyReceiver
            receiver.contentDescription = ""
            Unit
        }

        2 -> {
            val receiver = input as SemanticsPropertyReceiver
            receiver.contentDescription = ""
            Unit
        }

        // For landmarks, the data source, event mapper and repository are factories, built fresh
        // per request. The tracking service and touch repository are shared singles.
        3 -> {
            val module = input as Module
            val lambda = ForYouScreenLambda9(12, 0.toByte())
            module.factory(definition = lambda as Definition<LandmarkRetrofitDataSource>)
            val lambda1 = ForYouScreenLambda9(13, 0.toByte())
            module.factory(definition = lambda1 as Definition<LandmarkTrackingEventMapper>)
            val lambda2 = ForYouScreenLambda9(14, 0.toByte())
            module.factory(definition = lambda2 as Definition<LandmarkRepository>)
            val lambda3 = ForYouScreenLambda9(15, 0.toByte())
            // Binding to TrackingService lets this single also be found by lookups for that
            // interface, including collecting every bound TrackingService.
            module.single(definition = lambda3 as Definition<LandmarkTrackingService>) bind TrackingService::class
            val lambda4 = ForYouScreenLambda9(16, 0.toByte())
            module.single(definition = lambda4 as Definition<TouchRepository>)
            Unit
        }

        // For last viewed products, the URL handler and nav graph contributor are singles bound to
        // the shared UrlHandler and NavGraphContributor types, so they resolve alongside other
        // features' handlers. The data source, repository and view model are factories.
        4 -> {
            val module = input as Module
            val lambda = ForYouScreenLambda9(17, 0.toByte())
            module.factory(definition = lambda as Definition<LastViewedProductsRetrofitDataSource>)
            val lambda1 = ForYouScreenLambda9(18, 0.toByte())
            module.factory(definition = lambda1 as Definition<LastViewedProductsRepository>)
            val lambda2 = ForYouScreenLambda9(19, 0.toByte())
            module.single(definition = lambda2 as Definition<LastViewedProductsUrlHandler>) bind UrlHandler::class
            val lambda3 = ForYouScreenLambda9(20, 0.toByte())
            module.single(definition = lambda3 as Definition<LastViewedProductsNavGraphContributor>) bind
                NavGraphContributor::class
            val lambda4 = ForYouScreenLambda9(21, 0.toByte())
            module.factory(definition = lambda4 as Definition<LastViewedProductsViewModel>)
            Unit
        }

        // Reads only the product's id and returns it; no other field is touched.
        5 -> {
            val product = input as LastViewedProduct
            product.id
        }

        6 -> {
            // Only a completed dismissal in either direction is accepted
            val value = input as DismissValue
            value == DismissValue.DismissedToEnd || value == DismissValue.DismissedToStart
        }

        // The direction is ignored, so both swipe directions get the same threshold: the swipe
        // must cover half the distance between anchors before release settles it as dismissed. For
        // example, a 400 px anchor distance needs 200 px.
        7 -> {
            input as DismissDirection
            FractionalThreshold(0.5f)
        }

        // Here the nav graph contributor is a factory, as in id 16 but unlike the single
        // contributors in ids 4, 17 and 26, so each resolution builds a new one. The repository
        // and URL handler are shared singles, and all five view models are factories.
        8 -> {
            val module = input as Module
            val lambda = ForYouScreenLambda9(22, 0.toByte())
            module.factory(definition = lambda as Definition<MyFenmeniaNavGraphContributor>) bind
                NavGraphContributor::class
            val lambda1 = ForYouScreenLambda9(23, 0.toByte())
            module.single(definition = lambda1 as Definition<MyFenmeniaRepository>)
            val lambda2 = ForYouScreenLambda9(24, 0.toByte())
            module.single(definition = lambda2 as Definition<MyFenmeniaUrlHandler>) bind UrlHandler::class
            val lambda3 = ForYouScreenLambda9(25, 0.toByte())
            module.factory(definition = lambda3 as Definition<CommunicationOptInViewModel>)
            val lambda4 = ForYouScreenLambda9(26, 0.toByte())
            module.factory(definition = lambda4 as Definition<MyFenmeniaViewModel>)
            val lambda5 = ForYouScreenLambda9(27, 0.toByte())
            module.factory(definition = lambda5 as Definition<SocialMediaViewModel>)
            val lambda6 = ForYouScreenLambda9(28, 0.toByte())
            module.factory(definition = lambda6 as Definition<HelpViewModel>)
            val lambda7 = ForYouScreenLambda9(29, 0.toByte())
            module.factory(definition = lambda7 as Definition<SettingsViewModel>)
            Unit
        }

        // copy returns a new State that differs only in showDialog and leaves the passed state
        // unmodified. These reducers therefore work on whatever the current state is, and every
        // other field carries over.
        9 -> (input as SettingsContract.State).copy(showDialog = true)

        10 -> (input as SettingsContract.State).copy(showDialog = false)

        // Clears only the loading flag and keeps the current opt-in state; id 12 is the matching
        // reducer that sets the flag again.
        11 -> {
            val state = input as CommunicationOptInContract.State
            state.copy(isLoading = false)
        }

        12 -> (input as CommunicationOptInContract.State).copy(isLoading = true)

        // Resets the opt-in choice to AskForNone while isLoading and all other fields keep their
        // current values.
        13 -> (input as CommunicationOptInContract.State).copy(
            optInState = CommunicationOptInContract.CommunicationOptInState.AskForNone,
        )

        // Identity on Int. The value comes back boxed because the function's result type is Any?.
        14 -> {
            val value = input as Int
            value
        }

        // Negates the value, so 120 becomes -120 and -8 becomes 8. Int.MIN_VALUE wraps around and
        // comes back unchanged.
        15 -> -(input as Int)

        // For the product feed, the URL handler is a single bound to UrlHandler, and the nav graph
        // contributor is a factory bound to NavGraphContributor. The navigator, data source and
        // repository are singles, so every consumer resolving FeedRepository gets one shared
        // instance, while each FeedViewModel request builds a new view model.
        16 -> {
            val module = input as Module
            val lambda = HelpScreenLambda11(21)
            module.single(definition = lambda as Definition<FeedUrlHandler>) bind UrlHandler::class
            val lambda1 = HelpScreenLambda11(22)
            module.factory(definition = lambda1 as Definition<FeedNavGraphContributor>) bind
                NavGraphContributor::class
            val lambda2 = HelpScreenLambda11(23)
            module.single(definition = lambda2 as Definition<FeedNavigator>)
            val lambda3 = HelpScreenLambda11(24)
            module.single(definition = lambda3 as Definition<FeedDataSource>)
            val lambda4 = HelpScreenLambda11(25)
            module.single(definition = lambda4 as Definition<FeedRepository>)
            val lambda5 = HelpScreenLambda11(26)
            module.factory(definition = lambda5 as Definition<FeedViewModel>)
            Unit
        }

        // Push definitions come from two lambda classes: HelpScreenLambda11 ids 28 and 29, and
        // UiKoinModuleContributorLambda1 ids 1 to 5. The settings dialog is a single bound to
        // LinkToSystemSettingsDialog, and the checkout handler is a factory bound to
        // CheckoutCompletedHandler, so each lookup by that interface gets a new handler.
        17 -> {
            val module = input as Module
            val lambda = HelpScreenLambda11(28)
            module.single(definition = lambda as Definition<FenmeniaPushNavGraphContributor>) bind
                NavGraphContributor::class
            val lambda1 = HelpScreenLambda11(29)
            module.single(definition = lambda1 as Definition<FenmeniaPushNavigator>)
            val lambda2 = UiKoinModuleContributorLambda1(1)
            module.factory(definition = lambda2 as Definition<FenmeniaPushViewModel>)
            val lambda3 = UiKoinModuleContributorLambda1(2)
            module.single(definition = lambda3 as Definition<FenmeniaLinkToSystemSettingsDialog>) bind
                LinkToSystemSettingsDialog::class
            val lambda4 = UiKoinModuleContributorLambda1(3)
            module.factory(definition = lambda4 as Definition<FenmeniaLinkToSystemSettingsDialogViewModel>)
            val lambda5 = UiKoinModuleContributorLambda1(4)
            module.factory(definition = lambda5 as Definition<FenmeniaAskForPushSystemPermissionDialogViewModel>)
            val lambda6 = UiKoinModuleContributorLambda1(5)
            module.factory(definition = lambda6 as Definition<PushCheckoutCompletedHandler>) bind
                CheckoutCompletedHandler::class
            Unit
        }

        // Exposes the testTag values of this node and its descendants as resource ids to UI
        // testing tools that read the view hierarchy; id 24 does the same.
        18 -> {
            val receiver = input as SemanticsPropertyReceiver
            receiver.testTagsAsResourceId = true
            Unit
        }

        // Hides the push dialog by copying the state with showDialog false, and every other field
        // carries over.
        19 -> (input as FenmeniaPushContract.State).copy(showDialog = false)

        // For search, the retrofit source, the local source and the repository are plain singles.
        // The DataStore needs a qualifier because Koin tells definitions apart by erased class
        // plus qualifier.
        20 -> {
            val module = input as Module
            val lambda = UiKoinModuleContributorLambda1(13)
            module.single(definition = lambda as Definition<SearchRetrofitDataSource>)
            val qualifier = StringQualifier("search_history")
            val lambda1 = UiKoinModuleContributorLambda1(14)
            // DataStore<*> erases to the same class as the DataStores in id 26 and the fallback
            // branch. Only the 'search_history' qualifier keeps them apart, and a lookup without
            // it will not find this store.
            module.single(qualifier, definition = lambda1 as Definition<DataStore<*>>)
            val lambda2 = UiKoinModuleContributorLambda1(15)
            module.single(definition = lambda2 as Definition<SearchLocalDataSource>)
            val lambda3 = UiKoinModuleContributorLambda1(16)
            module.single(definition = lambda3 as Definition<SearchRepositoryImpl>)
            Unit
        }

        // Makes eleven emitter registrations over ten spec types. Each one builds a new
        // CatalogScope on the same catalog, derives a key from the spec type and content id, and
        // fetches the list already stored under that key. It then hands that list, the map and the
        // key to registerEmitter together with a composable from ComposableSingletons.
        21 -> {
            val catalog = input as MutableElementCatalog
            val scope = CatalogScope(catalog)
            val key = catalogKey<PrimaryButtonSpec>(
                catalog = catalog,
                scope = scope,
                contentId = null,
            )
            // emitters is read from the catalog once. Every later emitters_n names the same map,
            // so an entry written by an earlier registerEmitter call is visible to the lookups
            // after it.
            val emitters = catalog.emitters
            // getOrDefault returns an empty list when the key has no emitters yet, so the first
            // registration for a key starts from nothing instead of failing on a missing entry.
            val orDefault = emitters.getOrDefault(key, emptyList())
            registerEmitter(
                catalogScope = scope,
                content = ComposableSingletons.primaryButtonLambda,
                emitters = orDefault,
                emitterMap = emitters,
                key = key,
            )
            val scope_1 = CatalogScope(catalog)
            val key_1 = catalogKey<SecondaryButtonSpec>(
                catalog = catalog,
                scope = scope_1,
                contentId = null,
            )
            val emitters_1 = emitters
            val orDefault_1 = emitters_1.getOrDefault(key_1, emptyList())
            registerEmitter(
                catalogScope = scope_1,
                content = ComposableSingletons.secondaryButtonLambda,
                emitters = orDefault_1,
                emitterMap = emitters_1,
                key = key_1,
            )
            val scope_2 = CatalogScope(catalog)
            val key_2 = catalogKey<TertiaryButtonSpec>(
                catalog = catalog,
                scope = scope_2,
                contentId = null,
            )
            val emitters_2 = emitters_1
            val orDefault_2 = emitters_2.getOrDefault(key_2, emptyList())
            registerEmitter(
                catalogScope = scope_2,
                content = ComposableSingletons.tertiaryButtonLambda,
                emitters = orDefault_2,
                emitterMap = emitters_2,
                key = key_2,
            )
            // TertiaryButtonSpec is registered a second time, now with a content id instead of
            // null. This lookup and registration therefore use the key built from that id, apart
            // from the plain tertiary key above.
            val scope_3 = CatalogScope(catalog)
            val key_3 = catalogKey<TertiaryButtonSpec>(
                catalog = catalog,
                scope = scope_3,
                contentId = "ftue_firstScreen_buttonToShop",
            )
            val emitters_3 = emitters_2
            val orDefault_3 = emitters_3.getOrDefault(key_3, emptyList())
            registerEmitter(
                catalogScope = scope_3,
                content = ComposableSingletons.ftueButtonLambda,
                emitters = orDefault_3,
                emitterMap = emitters_3,
                key = key_3,
            )
            val scope_4 = CatalogScope(catalog)
            val key_4 = catalogKey<GalleryLoadingIndicatorSpec>(
                catalog = catalog,
                scope = scope_4,
                contentId = null,
            )
            val emitters_4 = emitters_3
            val orDefault_4 = emitters_4.getOrDefault(key_4, emptyList())
            registerEmitter(
                catalogScope = scope_4,
                content = ComposableSingletons.galleryLoadingLambda,
                emitters = orDefault_4,
                emitterMap = emitters_4,
                key = key_4,
            )
            val scope_5 = CatalogScope(catalog)
            val key_5 = catalogKey<TopAppBarSpec>(
                catalog = catalog,
                scope = scope_5,
                contentId = null,
            )
            val emitters_5 = emitters_4
            val orDefault_5 = emitters_5.getOrDefault(key_5, emptyList())
            registerEmitter(
                catalogScope = scope_5,
                content = ComposableSingletons.topAppBarLambda,
                emitters = orDefault_5,
                emitterMap = emitters_5,
                key = key_5,
            )
            val scope_6 = CatalogScope(catalog)
            val key_6 = catalogKey<TopAppBarNavigationIconSpec>(
                catalog = catalog,
                scope = scope_6,
                contentId = null,
            )
            val emitters_6 = emitters_5
            val orDefault_6 = emitters_6.getOrDefault(key_6, emptyList())
            registerEmitter(
                catalogScope = scope_6,
                content = ComposableSingletons.topAppBarNavigationLambda,
                emitters = orDefault_6,
                emitterMap = emitters_6,
                key = key_6,
            )
            val scope_7 = CatalogScope(catalog)
            val key_7 = catalogKey<ForceUpdateIconSpec>(
                catalog = catalog,
                scope = scope_7,
                contentId = null,
            )
            val emitters_7 = emitters_6
            val orDefault_7 = emitters_7.getOrDefault(key_7, emptyList())
            registerEmitter(
                catalogScope = scope_7,
                content = ComposableSingletons.forceUpdateLambda,
                emitters = orDefault_7,
                emitterMap = emitters_7,
                key = key_7,
            )
            // Registration order only decides which entries exist when each lookup runs; every
            // spec here has its own key, so moving a block changes no list but its own.
            val scope_8 = CatalogScope(catalog)
            val key_8 = catalogKey<ErrorImageSpec>(
                catalog = catalog,
                scope = scope_8,
                contentId = null,
            )
            val emitters_8 = emitters_7
            val orDefault_8 = emitters_8.getOrDefault(key_8, emptyList())
            registerEmitter(
                catalogScope = scope_8,
                content = ComposableSingletons.errorImageLambda,
                emitters = orDefault_8,
                emitterMap = emitters_8,
                key = key_8,
            )
            val scope_9 = CatalogScope(catalog)
            val key_9 = catalogKey<TopAppBarActionSpec>(
                catalog = catalog,
                scope = scope_9,
                contentId = null,
            )
            val emitters_9 = emitters_8
            val orDefault_9 = emitters_9.getOrDefault(key_9, emptyList())
            registerEmitter(
                catalogScope = scope_9,
                content = ComposableSingletons.topAppBarActionLambda,
                emitters = orDefault_9,
                emitterMap = emitters_9,
                key = key_9,
            )
            val scope_10 = CatalogScope(catalog)
            val key_10 = catalogKey<GalleryPageIndicatorSpec>(
                catalog = catalog,
                scope = scope_10,
                contentId = null,
            )
            val emitters_10 = emitters_9
            val orDefault_10 = emitters_10.getOrDefault(key_10, emptyList())
            registerEmitter(
                catalogScope = scope_10,
                content = ComposableSingletons.galleryPageLambda,
                emitters = orDefault_10,
                emitterMap = emitters_10,
                key = key_10,
            )
            Unit
        }

        // Traversal index 0 is the default; siblings with lower indices are visited first by
        // accessibility traversal, so this node stays in normal order among siblings without an
        // index.
        22 -> {
            val receiver = input as SemanticsPropertyReceiver
            receiver.traversalIndex = 0f
            Unit
        }

        // Multiplying by density turns 4 and 3 dp into pixels: with density 2.5, translationX is
        // 10 px and translationY is -7.5 px, moving the layer right and up. Shape alone would only
        // outline a shadow; clip set to true also cuts the drawn content to the circle.
        23 -> {
            val scope = input as GraphicsLayerScope
            scope.translationX = scope.density * 4
            scope.translationY = -(scope.density * 3)
            scope.shape = CircleShape
            scope.clip = true
            Unit
        }

        24 -> {
            val receiver = input as SemanticsPropertyReceiver
            receiver.testTagsAsResourceId = true
            Unit
        }

        25 -> {
            // Wiggle animation: swings between +20 and -20 and back to rest
            val config = input as KeyframesSpec.KeyframesSpecConfig<Float>
            // The keyframes sit 300 ms apart across the full 1200 ms, and the first and last
            // values are equal, so a repeated run loops without a jump. Each segment uses
            // EaseInOut, so the value slows near every extreme; at 150 ms it is partway between 0
            // and 20, not exactly at 10.
            config.durationMillis = 1200
            with(config) {
                0f at 0 using EaseInOut
                20f at 300 using EaseInOut
                -20f at 600 using EaseInOut
                20f at 900 using EaseInOut
                0f at 1200 using EaseInOut
            }
            Unit
        }

        // The video feed DataStore uses its own 'video_feed_user_setting' qualifier. Everything
        // except the view model is a single, and the view model is a factory built by a different
        // lambda class.
        26 -> {
            val module = input as Module
            val qualifier = StringQualifier("video_feed_user_setting")
            val lambda = UiKoinModuleContributorLambda1(25)
            module.single(qualifier, definition = lambda as Definition<DataStore<*>>)
            val lambda1 = UiKoinModuleContributorLambda1(26)
            module.single(definition = lambda1 as Definition<VideoFeedUserSettingsLocalDataSource>)
            val lambda2 = UiKoinModuleContributorLambda1(27)
            module.single(definition = lambda2 as Definition<VideoFeedUserSettingsRepository>)
            val lambda3 = UiKoinModuleContributorLambda1(28)
            // Bound to NavGraphContributor and, below, UrlHandler, so the video feed joins the
            // same collections that the other features' contributors and handlers are registered
            // under.
            module.single(definition = lambda3 as Definition<VideoFeedNavGraphContributor>) bind
                NavGraphContributor::class
            val lambda4 = UiKoinModuleContributorLambda1(29)
            module.single(definition = lambda4 as Definition<VideoFeedUrlHandler>) bind UrlHandler::class
            val lambda5 = `VideofeedKt$$ExternalSyntheticLambda3`(1)
            module.factory(definition = lambda5 as Definition<VideofeedViewModel>)
            Unit
        }

        // Returns a span equal to the grid's current maximum line span, so the item fills a whole
        // line; in a three-column grid that is a span of 3.
        27 -> {
            val scope = input as LazyGridItemSpanScope
            GridItemSpan(scope.maxLineSpan)
        }

        // Cross-fade: the new content fades in while the old fades out at the same time, with
        // default specs, and the transition scope itself is not read.
        28 -> {
            input as AnimatedContentTransitionScope<*>
            fadeIn() togetherWith fadeOut()
        }

        else -> {
            // Any id not matched above lands here, including negative ids and ids over 28. The
            // DataStore under the 'voucher_overview' qualifier and the local data source are
            // singles, while the repository is a factory built anew on each request.
            val module = input as Module
            val qualifier = StringQualifier("voucher_overview")
            val lambda = `VideofeedKt$$ExternalSyntheticLambda3`(3)
            module.single(qualifier, definition = lambda as Definition<DataStore<*>>)
            val lambda1 = `VideofeedKt$$ExternalSyntheticLambda3`(4)
            module.single(definition = lambda1 as Definition<VoucherOverviewLocalDataSource>)
            val lambda2 = `VideofeedKt$$ExternalSyntheticLambda3`(5)
            module.factory(definition = lambda2 as Definition<VoucherOverviewRepository>)
            Unit
        }
    }
}
