/*
 * Builds objects and small composable bodies for the ForYou, inbox, landmark, last-viewed-products
 * and MyFenmenia features through one class, ForYouScreenLambda9, whose invoke picks a branch by
 * classId. When a branch is given a Koin Scope and ParametersHolder, it resolves dependencies with
 * scope.get and returns a new object. When a branch is given a composer and an Int, it either
 * emits an icon, a text or a product carousel, or skips its group. Feature configurations reach
 * constructors through configFlow, which reads the configuration repository with fallback
 * identifiers and a default. They can also come through configStateFlow, which shares that flow
 * eagerly as a StateFlow.
 */
package de.fenmenia.nga.foryou.ui

import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.Color

import coil3.compose.getCoroutineScope
import coil3.size.hint

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.api.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.InboxUrlHandler
import com.ralnenix.ogkit.inbox.ui.InboxUrls
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.firebase.FirebaseAnalyticsTrackingService
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer

import de.fenmenia.nga.api.lastviewedproducts.LastViewedProductsGraphqlRepository
import de.fenmenia.nga.base.ImageServerFeatureConfig
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.base.installationData.InstallationDataRepository
import de.fenmenia.nga.base.wishlist.WishlistRepository
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.engagementUI.EngagementFeatureConfig
import de.fenmenia.nga.engagementUI.GameNavigator
import de.fenmenia.nga.foryou.data.ForYouFeatureConfig
import de.fenmenia.nga.foryou.ui.components.ProductCarousel
import de.fenmenia.nga.inbox.FenmeniaInboxNavGraphContributor
import de.fenmenia.nga.inbox.InboxMessageRoute
import de.fenmenia.nga.inbox.ui.FenmeniaInboxNavigator
import de.fenmenia.nga.landmark.LandmarkRepository
import de.fenmenia.nga.landmark.LandmarkRetrofitDataSource
import de.fenmenia.nga.landmark.LandmarkTrackingEventMapper
import de.fenmenia.nga.landmark.LandmarkTrackingService
import de.fenmenia.nga.landmark.touch.TouchRepository
import de.fenmenia.nga.lastviewedproducts.LastViewedProductsFeatureConfig
import de.fenmenia.nga.lastviewedproducts.LastViewedProductsUrlHandler
import de.fenmenia.nga.lastviewedproducts.data.LastViewedProductsRepository
import de.fenmenia.nga.lastviewedproducts.data.LastViewedProductsRetrofitDataSource
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsNavGraphContributor
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsViewModel
import de.fenmenia.nga.mybonprix.MyFenmeniaNavGraphContributor
import de.fenmenia.nga.mybonprix.data.CallCenterFeatureConfig
import de.fenmenia.nga.mybonprix.data.MyFenmeniaFeatureConfig
import de.fenmenia.nga.mybonprix.data.MyFenmeniaOptInsFeatureConfig
import de.fenmenia.nga.mybonprix.ui.HelpViewModel
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaRepository
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaUrlHandler
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaViewModel
import de.fenmenia.nga.mybonprix.ui.SettingsViewModel
import de.fenmenia.nga.mybonprix.ui.SocialMediaViewModel
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInViewModel
import de.fenmenia.nga.push.FenmeniaPushNavigator
import de.fenmenia.shoppingappkit.base.tracking.trinity.TrinityRepository
import de.fenmenia.shoppingappkit.foryou.ForYouRepository

import kotlin.reflect.full.createInstance
import kotlin.text.stringResource
import kotlin.text.trash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

import pl.fenmenia.R

/**
 * Reads [T] from the configuration repository. When [T] is annotated with [AlternativeFeatureId],
 * the alternative identifiers are used as fallbacks; a default instance is used when none is set.
 */
private inline fun <reified T : FeatureConfiguration> Scope.configFlow(): Flow<T> {
    // Every call resolves the repository again from this scope, so each configuration flow is
    // built fresh per definition rather than cached here.
    val repository: ConfigurationRepository = get(ConfigurationRepository::class, null, null)
    // createInstance needs T to have a constructor whose parameters are all optional, otherwise it
    // throws. The instance serves twice: as the source of the identifier to look up and as the
    // value emitted when nothing is stored.
    val configuration = T::class.createInstance()
    // getAnnotationsByType also returns repeated annotations, so a class may declare several
    // alternative identifiers. Their order here sets the fallback priority below.
    val alternativeIds = configuration.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
    // The primary identifier's flow emits null while no value is stored under it, which lets the
    // null-coalescing below fall through to alternatives or the default.
    val primary: Flow<T?> = repository.getOrNull(configuration.identifier, Json.serializersModule.serializer<T>())
    // With no alternatives there is nothing to combine, so the primary flow is used alone and null
    // becomes the default instance.
    if (alternativeIds.isEmpty()) {
        return primary.map { it ?: configuration }
    }
    // One flow per alternative identifier, deserialized with the same serializer for T as the
    // primary.
    val alternatives: List<Flow<T?>> = alternativeIds.map {
        repository.getOrNull(it.identifier, Json.serializersModule.serializer<T>())
    }
    // The fold nests combine calls left to right, so the first non-null value wins in list order.
    // For example, with alternatives A and B, an emission of primary null, A value, B value yields
    // A's value. An emission of all nulls yields the default instance. Because combine waits until
    // every source has emitted once, nothing is emitted before each repository flow has produced
    // its first value.
    return (listOf(primary) + alternatives)
        .reduce { current, alternative -> combine(current, alternative) { value, fallback -> value ?: fallback } }
        .map { it ?: configuration }
}

/** Same as [configFlow], shared eagerly as a state flow starting with a default instance. */
private inline fun <reified T : FeatureConfiguration> Scope.configStateFlow(): StateFlow<T> {
    // The StateFlow's initial value is a second default instance, separate from the one used
    // inside configFlow. Readers therefore see a default immediately, before the repository emits.
    val flow = configFlow<T>()
    // SharingStarted.Eagerly starts collecting at once in the scope from getCoroutineScope and
    // keeps going regardless of subscribers. Each call creates its own shared flow, so two
    // definitions asking for the same config hold two independent collectors.
    return flow.stateIn(getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, T::class.createInstance())
}

/**
 * Holds one function object that behaves differently depending on classId. Composable branches
 * expect a composer as p1 and an Int of change flags as p2. Factory branches expect a Koin Scope
 * as p1 and a ParametersHolder as p2. Each branch casts its arguments first, so a wrong argument
 * type or a null argument throws a cast exception before any object is built.
 */
@Suppress("ktlint:standard:filename", "ktlint:standard:class-naming")
class ForYouScreenLambda9 private constructor(
    val classId: Int,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : Function2<Any?, Any?, Any?> {

    // The single-argument form always builds the ForYouScreen content (id 0).
    constructor(@Suppress("UNUSED_PARAMETER") i: Int) : this(0, Unit)

    /**
     * The extra Byte parameter only gives this constructor a signature distinct from the
     * single-Int one, so a caller can pass any classId. Both delegate to the private constructor
     * with a Unit marker.
     */
    constructor(i: Int, @Suppress("UNUSED_PARAMETER") b: Byte) : this(i, Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The when has no check on the range of classId. Any value outside 0 through 28, including
        // negative ones, falls to the else branch and yields a SettingsViewModel.
        return when (this.classId) {
            0 -> {
                val composer = p1 as Composer
                // The flags argument is cast but not used; the cast still fails if p2 is not an
                // Int.
                p2 as Int
                // Returns Unit, because composable bodies produce no value.
                ForYouScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            // Resolves five dependencies from the scope. It also passes two StateFlows, so the
            // view model can read ForYou and URL configuration synchronously from the start.
            1 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                ForYouViewModel(
                    scope.get(ForYouRepository::class, null, null),
                    scope.get(Navigator::class, null, null),
                    scope.get(WishlistRepository::class, null, null),
                    scope.get(FenmeniaCustomerRepository::class, null, null),
                    scope.get(TrinityRepository::class, null, null),
                    scope.configStateFlow<ForYouFeatureConfig>(),
                    scope.configStateFlow<MyFenmeniaUrlsFeatureConfig>(),
                )
            }

            2 -> {
                val changed = p2 as Int
                val composer = p1 as ComposerImpl
                // Worked case for the second argument: changed = 2 gives changed and 3 equal to 2,
                // so it is false; changed = 3 or 0 gives true. The first argument is the lowest
                // bit of changed. When shouldExecute returns false, the else branch skips the
                // group and the previous output stays on screen.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Icon_ww6aTOc(hint, null, null, 0L, composer, 48, 12)
                } else {
                    // Skipping moves the composer past this group's content without re-emitting
                    // it; the group must not be left half-composed.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                val changed = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // rememberedValue returns Composer.Empty on the first composition of this
                    // slot. After the update below, later recompositions get back the same lambda
                    // instance, so ProductCarousel is handed an unchanged callback.
                    var onProductClick = composer.rememberedValue()
                    if (onProductClick === Composer.Empty) {
                        // A no-op handler: clicks on carousel items do nothing in this body.
                        onProductClick = { _: Any? -> }
                        composer.updateRememberedValue(onProductClick)
                    }
                    // The carousel gets a fixed German title and subtitle and an empty product
                    // list, so it shows its heading with no products.
                    ProductCarousel(
                        0,
                        "Passend zu deinen letzten K\u00e4ufen",
                        "Wir zeigen Dir Empfehlungen auf Basis Deiner letzten K\u00e4ufe an.",
                        emptyList(),
                        null,
                        onProductClick as (Any?) -> Unit,
                        composer,
                        200118,
                        16,
                    )
                } else {
                    // Same skipping rule as the branches above: with no qualifying change the
                    // remembered lambda and the carousel are not touched.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                p1 as Scope
                p2 as ParametersHolder
                // Stateless factory: ignores both the scope and the parameters and returns a new
                // contributor on each call.
                FenmeniaInboxNavGraphContributor()
            }

            5 -> {
                p1 as Scope
                p2 as ParametersHolder
                InboxUrls()
            }

            6 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Depends on whatever InboxUrls definition the scope holds, which branch 5 can
                // supply.
                FenmeniaInboxNavigator(scope.get(Navigator::class, null, null), scope.get(InboxUrls::class, null, null))
            }

            7 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Passed as a StateFlow, so the handler sees the default inbox configuration until
                // the repository emits.
                val config = scope.configStateFlow<InboxFeatureConfig>()
                // The trailing lambda defers resolving InboxNavigator until the handler calls it,
                // and resolves it again on every call. Building the handler therefore does not
                // require a navigator to exist yet.
                InboxUrlHandler(config, scope.get(InboxUrls::class, null, null)) {
                    scope.get<InboxNavigator>(InboxNavigator::class, null, null)
                }
            }

            8 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The caller must pass a String as the first injection parameter; this view model
                // cannot be created without one.
                val parameter: String = params.elementAt(0, String::class)
                // Receives URL-mapping and inbox configuration as cold flows from configFlow, not
                // StateFlows, so no value is available until they are collected.
                InboxOverviewViewModel(
                    scope.get(InboxRepository::class, null, null),
                    scope.get(InboxNavigator::class, null, null),
                    scope.get(PushOptInRepository::class, null, null),
                    scope.configFlow<UrlMappingFeatureConfig>(),
                    scope.get(Navigator::class, null, null),
                    scope.get(TrackingDealer::class, null, null),
                    scope.configFlow<InboxFeatureConfig>(),
                    parameter,
                    scope.get(AccessibilityAnnouncer::class, null, null),
                )
            }

            9 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The route is looked up by type among the injection parameters rather than by
                // position. When none is present, the exception names the missing type by its full
                // name.
                val route: InboxMessageRoute = params.getOrNull(InboxMessageRoute::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + InboxMessageRoute::class.getFullName() + "'",
                    )
                // Only messageId and deepLink are taken from the route; the rest is resolved from
                // the scope.
                InboxMessageViewModel(
                    route.messageId,
                    route.deepLink,
                    scope.get(InboxRepository::class, null, null),
                    scope.get(Navigator::class, null, null),
                    scope.get(TrackingDealer::class, null, null),
                    scope.get(AccessibilityAnnouncer::class, null, null),
                    scope.get(OGL10n::class, null, null),
                )
            }

            10 -> {
                val changed = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Same skip logic as branch 2, but a different icon and an explicit color
                    // argument.
                    Icon_ww6aTOc(trash, null, null, Color(0xFF0F0F0F), composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            11 -> {
                val changed = p2 as Int
                val composer = p1 as ComposerImpl
                // The text is looked up each time this body executes, using the composer passed
                // in, so it follows the current resources.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk(
                        stringResource(R.string.inbox_message_deleteDialog_text, composer),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            12 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Each resolution builds a new data source around the scope's SessionRepository.
                LandmarkRetrofitDataSource(scope.get(SessionRepository::class, null, null))
            }

            13 -> {
                p1 as Scope
                p2 as ParametersHolder
                LandmarkTrackingEventMapper()
            }

            14 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val source: LandmarkRetrofitDataSource = scope.get(LandmarkRetrofitDataSource::class, null, null)
                // Only a Job registered under the qualifier application_job is accepted. The
                // unqualified Job definition, if any, is not used.
                val job: Job = scope.get(Job::class, StringQualifier("application_job"), null)
                // Resolves its data source from the scope, which branch 12 can provide, rather
                // than building one directly.
                LandmarkRepository(source, job)
            }

            15 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Combines the mapper from branch 13 and the repository from branch 14 with two
                // tracking services from the scope.
                LandmarkTrackingService(
                    scope.get(LandmarkTrackingEventMapper::class, null, null),
                    scope.get(TrackingDealer::class, null, null),
                    scope.get(LandmarkRepository::class, null, null),
                    scope.get(FirebaseAnalyticsTrackingService::class, null, null),
                )
            }

            16 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Wraps the scope's TrackingDealer; no other dependencies.
                TouchRepository(scope.get(TrackingDealer::class, null, null))
            }

            17 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Same pattern as the landmark data source: one SessionRepository per new
                // instance.
                LastViewedProductsRetrofitDataSource(scope.get(SessionRepository::class, null, null))
            }

            18 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Both configurations arrive as StateFlows seeded with defaults, so the repository
                // can read them before the configuration repository answers.
                LastViewedProductsRepository(
                    scope.get(LastViewedProductsRetrofitDataSource::class, null, null),
                    scope.configStateFlow<LastViewedProductsFeatureConfig>(),
                    scope.configStateFlow<ImageServerFeatureConfig>(),
                    scope.get(LastViewedProductsGraphqlRepository::class, null, null),
                )
            }

            19 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Builds its own LastViewedProductsFeatureConfig state flow, separate from the one
                // given to the repository in branch 18.
                LastViewedProductsUrlHandler(scope.configStateFlow<LastViewedProductsFeatureConfig>())
            }

            20 -> {
                p1 as Scope
                p2 as ParametersHolder
                LastViewedProductsNavGraphContributor()
            }

            21 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Gets the repository through the scope, which branch 18 can supply.
                LastViewedProductsViewModel(
                    scope.get(LastViewedProductsRepository::class, null, null),
                    scope.get(WishlistRepository::class, null, null),
                    scope.get(Navigator::class, null, null),
                    scope.get(TrackingDealer::class, null, null),
                )
            }

            22 -> {
                p1 as Scope
                p2 as ParametersHolder
                MyFenmeniaNavGraphContributor()
            }

            23 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Two classes share the name MyFenmeniaRepository. The one built here is the
                // imported UI-package class, and it wraps the shoppingappkit class resolved by its
                // full name.
                MyFenmeniaRepository(
                    scope.get<de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaRepository>(
                        de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaRepository::class,
                        null,
                        null,
                    ),
                )
            }

            24 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                MyFenmeniaUrlHandler(scope.configStateFlow<MyFenmeniaFeatureConfig>())
            }

            25 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // MyFenmeniaRepository here is the UI-package wrapper built in branch 23, not the
                // shoppingappkit class. All three configurations are cold flows from configFlow.
                CommunicationOptInViewModel(
                    scope.get(FenmeniaCustomerRepository::class, null, null),
                    scope.get(MyFenmeniaRepository::class, null, null),
                    scope.get(FenmeniaPushNavigator::class, null, null),
                    scope.get(PushOptInRepository::class, null, null),
                    scope.get(TenantRepositoryImpl::class, null, null),
                    scope.get(Navigator::class, null, null),
                    scope.configFlow<MyFenmeniaUrlsFeatureConfig>(),
                    scope.configFlow<MyFenmeniaOptInsFeatureConfig>(),
                    scope.configFlow<PushFeatureConfiguration>(),
                )
            }

            26 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Mixes one cold flow for the URL config with four StateFlows for the other
                // configurations; the StateFlows give default values right away, the cold flow
                // only on collection.
                MyFenmeniaViewModel(
                    scope.get(MyFenmeniaRepository::class, null, null),
                    scope.get(FenmeniaCustomerRepository::class, null, null),
                    scope.get(InstallationDataRepository::class, null, null),
                    scope.get(TrackingDealer::class, null, null),
                    scope.get(InboxRepository::class, null, null),
                    scope.get(InboxNavigator::class, null, null),
                    scope.get(Navigator::class, null, null),
                    scope.configFlow<MyFenmeniaUrlsFeatureConfig>(),
                    scope.configStateFlow<MyFenmeniaFeatureConfig>(),
                    scope.configStateFlow<ForYouFeatureConfig>(),
                    scope.configStateFlow<InboxFeatureConfig>(),
                    scope.configStateFlow<EngagementFeatureConfig>(),
                    scope.get(GameNavigator::class, null, null),
                )
            }

            27 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // The view model receives URLs as a state flow that starts with a default
                // MyFenmeniaUrlsFeatureConfig.
                val urls = scope.configStateFlow<MyFenmeniaUrlsFeatureConfig>()
                // The navigator is resolved after the URL flow has started collecting eagerly.
                SocialMediaViewModel(scope.get(Navigator::class, null, null), urls)
            }

            28 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Both configurations are cold flows, so they only read the configuration
                // repository when the view model collects them.
                HelpViewModel(
                    scope.configFlow<CallCenterFeatureConfig>(),
                    scope.configFlow<MyFenmeniaUrlsFeatureConfig>(),
                    scope.get(TrackingDealer::class, null, null),
                    scope.get(Navigator::class, null, null),
                )
            }

            else -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Reached for classId 29 and for every classId not matched above.
                SettingsViewModel(
                    scope.get(Navigator::class, null, null),
                    scope.get(FenmeniaPushNavigator::class, null, null),
                    scope.get(TenantRepositoryImpl::class, null, null),
                    scope.get(ActivityListener::class, null, null),
                    scope.get(FenmeniaCustomerRepository::class, null, null),
                    scope.get(TrackingDealer::class, null, null),
                    scope.configFlow<MyFenmeniaUrlsFeatureConfig>(),
                )
            }
        }
    }
}
