/*
 * Each instance picks one behaviour through its fixed classId, and every call to invoke runs only
 * that branch. Most branches are Koin definition bodies: they cast the first argument to a Koin
 * Scope, look up dependencies by type and return a new object. Branches 0 and 23 to 27 are Compose
 * content: they cast the first argument to a Composer, and 23 to 27 also read the second as the
 * changed bitmask. Nothing is cached between calls. A cast that does not match the branch's
 * expected type throws ClassCastException.
 */
package com.ralnenix.ogkit.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.google.android.gms.tasks.zza
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.search.ui.SearchNavigator
import com.ralnenix.ogkit.search.ui.SearchUiNavGraphContributor
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.splash.SplashDeepLinkProvider
import com.ralnenix.ogkit.splash.SplashViewModel
import com.ralnenix.ogkit.tenantselection.TenantSelectionElementCatalogContributor
import com.ralnenix.ogkit.tenantselection.TenantSelectionViewModel
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingFeatureConfiguration
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentState
import com.ralnenix.ogkit.tracking.firebase.FirebaseAnalyticsTrackingService
import com.ralnenix.ogkit.tracking.firebase.FirebaseTrackingFeatureConfiguration
import com.ralnenix.ogkit.ui.ComposeFragmentLambda4
import com.ralnenix.ogkit.ui.OGThemeProvider
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.catalog.elements.ButtonElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.ListItemCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.SwitchElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarCatalogContributor
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import com.ralnenix.ogkit.update.AppUpdateFeatureConfiguration
import com.ralnenix.ogkit.update.AppUpdateViewModel
import de.fenmenia.nga.DataStoreFileProvider
import de.fenmenia.nga.foryou.ui.ForYouViewModelLambda
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Koin definitions and composable content, selected by [classId].
 */
@OptIn(InternalComposeApi::class)
class OGAssetsIconsLambda0 (@JvmField val classId: Int) : (Any, Any) -> Any? {
    /**
     * The second argument is read only by branches 23 to 27; every other branch ignores it.
     */
    override fun invoke(p0: Any, p1: Any): Any? =
        when (classId) {
            0 -> {
                // Painter for the theme's homeAsUpIndicator attribute.
                val composer = p0 as Composer
                // The replace group brackets the context read and the painter lookup so the
                // composer tracks them as one unit; it must end before the painter is returned.
                composer.startReplaceGroup(-1584403859)
                val context = composer.consume(LocalContext)
                // The styled-attributes array asks for a single attribute, so that attribute sits
                // at index 0 in the result.
                val androidThemeContext = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.homeAsUpIndicator))
                // If the current theme does not define homeAsUpIndicator, getResourceId returns
                // the -1 default, and that value goes to painterResource unchanged.
                val painter = painterResource(androidThemeContext.getResourceId(0, -1), composer)
                composer.endReplaceGroup()
                painter
            }
            1 -> {
                SearchUiNavGraphContributor()
            }
            2 -> {
                val scope = p0 as Scope
                SearchNavigator(
                    scope.get()
                )
            }
            3 -> {
                val scope = p0 as Scope
                scope.get<ActivityListener>()
                Sharing()
            }
            4 -> {
                val scope = p0 as Scope
                SplashDeepLinkProvider(tenantHostAssociationProvider = scope.get())
            }
            5 -> {
                val scope = p0 as Scope

                // Koin resolves each of the five dependencies by type at creation time, and get
                // throws if a type has no definition in the scope.
                SplashViewModel(
                    config = scope.get(),
                    sessionRepository = scope.get(),
                    activityListener = scope.get(),
                    splashDeepLinkProvider = scope.get(),
                    performance = scope.get()
                )
            }
            6 -> {
                val scope = p0 as Scope

                TenantSelectionViewModel(
                    userFacingTenantsProvider = scope.get(),
                    tenantRepository = scope.get(),
                    trackingDealer = scope.get()
                )
            }
            7 -> {
                TenantSelectionElementCatalogContributor(ComposeFragmentLambda4(7))
            }
            8 -> {
                val scope = p0 as Scope
                val context = scope.androidContext()
                val defaultState = TrackingConsentState()
                // The handler is used only when the DataStore file cannot be read, and the
                // supplied function produces the replacement data in that case.
                val corruptionHandler = ReplaceFileCorruptionHandler(ForYouViewModelLambda(8, defaultState))
                // No migrations are registered, so whatever data the file holds is read as is.
                DataStoreFactory.create(
                    serializer = zza(20, defaultState),
                    corruptionHandler = corruptionHandler,
                    migrations = emptyList(),
                    produceFile = DataStoreFileProvider(context, 3),
                )
            }
            9 -> {
                val scope = p0 as Scope
                TrackingConsentLocalDataSource(scope.get())
            }
            10 -> {
                val scope = p0 as Scope

                TrackingConsent(
                    coroutineScope = scope.getCoroutineScope(Dispatchers.Default),
                    trackingConsentLocalDataSource = scope.get(),
                )
            }
            11 -> {
                val scope = p0 as Scope
                // The consent and the configuration flow share coroutine scopes built on
                // Dispatchers.Default, so their work runs off the main thread.
                TrackingDealer(
                    coroutineScope = scope.getCoroutineScope(Dispatchers.Default),
                    consent = scope.get(),
                    trackingConfig = scope.get<ConfigurationRepository>().getConfigFlow<TrackingFeatureConfiguration>().stateIn(
                        scope = scope.getCoroutineScope(Dispatchers.Default),
                        started = SharingStarted.Eagerly,
                        initialValue = TrackingFeatureConfiguration::class.createInstance(),
                    ),
                )
            }
            12 -> {
                val scope = p0 as Scope

                // distinctBy keeps the first service of each class in the order getAll returns
                // them. For example, two FirebaseAnalyticsTrackingService entries and one other
                // service give a list of two.
                scope.getAll<TrackingService>().filterNotNull().distinctBy { it::class }
            }
            13 -> {
                val scope = p0 as Scope
                // The Firebase configuration is wrapped in a StateFlow the same way as in branch
                // 11, while the dealer is resolved from the scope.
                FirebaseAnalyticsTrackingService(
                    analytics = Firebase.analytics,
                    trackingFeatureConfiguration = scope.get<ConfigurationRepository>().getConfigFlow<FirebaseTrackingFeatureConfiguration>().stateIn(
                        scope = scope.getCoroutineScope(Dispatchers.Default),
                        started = SharingStarted.Eagerly,
                        initialValue = FirebaseTrackingFeatureConfiguration::class.createInstance(),
                    ),
                    trackingDealer = scope.get(),
                )
            }

            14 -> {
                val scope = p0 as Scope
                LocalResourceOnlyL10n(context = scope.androidContext())
            }
            15 -> {
                val scope = p0 as Scope
                // l10n is looked up by type, so the theme configuration gets whatever localisation
                // definition the scope holds for that type.
                DefaultOGThemeConfiguration(l10n = scope.get())
            }
            16 -> {
                val scope = p0 as Scope
                // The provider gets the theme configuration from the scope; building it here also
                // builds the whole l10n and configuration chain on first use.
                OGThemeProvider(configuration = scope.get())
            }
            17 -> {
                val scope = p0 as Scope
                // Both arguments are resolved by type from the scope, including the Context.
                AccessibilityAnnouncer(
                    accessibilityManager = scope.get(),
                    context = scope.get(),
                )
            }
            // The number given to ComposeFragmentLambda4 is separate from this classId: branches
            // 18 to 21 pass 18, 16, 17 and 19.
            18 -> { SwitchElementCatalogContributor(ComposeFragmentLambda4(18)) }
            19 -> { ButtonElementCatalogContributor(ComposeFragmentLambda4(16)) }
            20 -> { ListItemCatalogContributor(ComposeFragmentLambda4(17)) }
            21 -> { TopAppBarCatalogContributor(ComposeFragmentLambda4(19)) }
            22 -> {
                val scope = p0 as Scope
                // The catalog receives every registered contributor, with only the first instance
                // of each class kept, so registering one contributor class twice adds its elements
                // once.
                MutableElementCatalog(scope.getAll<ElementCatalogContributorImpl>().filterNotNull().distinctBy { it::class })
            }
            // Empty content: nothing is emitted, the group is only skipped when unchanged.
            23 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                // Worked example: with changed = 2, (2 and 3) != 2 is false and (2 and 1) is 0, so
                // a skipping composer jumps to the group end. With changed = 3, (3 and 3) is 3,
                // which is not 2, so the content runs.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Branches 24 to 27 repeat the same skip check as branch 23 and also return Unit.
            24 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            28 -> {
                val scope = p0 as Scope
                // Unlike branches 11 and 13, the feature configuration is passed here as a plain
                // flow without stateIn, so it has no initial value and no eager collection.
                AppUpdateViewModel(
                    inAppUpdateRepository = scope.get(),
                    featureConfig = scope.get<ConfigurationRepository>().getConfigFlow<AppUpdateFeatureConfiguration>(),
                    l10n = scope.get(),
                )
            }

            else -> {
                // Every classId not matched above, including negative numbers and numbers above
                // 28, reaches this branch. AppUpdateManagerFactory.create is given whatever the
                // scope resolves by type.
                val scope = p0 as Scope
                AppUpdateManagerFactory.create(scope.get())
            }
        }
}
