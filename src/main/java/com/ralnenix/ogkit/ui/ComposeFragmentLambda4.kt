/*
 * Packs many small one-argument actions into one Function1: classId, fixed at construction, picks
 * the branch that invoke runs, and that branch casts p1 to the type it expects and acts on it. The
 * branches fall into a few groups: semantics and focus settings for Compose nodes, a draw step
 * that clips content, Koin module definitions for search, sharing, splash, tenant selection,
 * tracking, theme and the element catalog, and registrations that pair spec types with composables
 * in a MutableElementCatalog. Passing an argument of the wrong type for the chosen classId throws
 * ClassCastException. Most branches return Unit; branch 4 returns a Long.
 */
package com.ralnenix.ogkit.ui

import android.content.Context
import android.view.Window
import androidx.collection.internal.Lock
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import coil3.compose.AsyncImagePainter
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.search.api.SearchNavigator
import com.ralnenix.ogkit.search.ui.SearchNavigatorImpl
import com.ralnenix.ogkit.search.ui.SearchUiNavGraphContributor
import com.ralnenix.ogkit.search.ui.SearchViewModel
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.sharing.SharingService
import com.ralnenix.ogkit.splash.SplashDeepLinkProvider
import com.ralnenix.ogkit.splash.SplashViewModel
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialog
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec
import com.ralnenix.ogkit.tenantselection.TenantSelectionElementCatalogContributor
import com.ralnenix.ogkit.tenantselection.TenantSelectionViewModel
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import com.ralnenix.ogkit.tracking.firebase.FirebaseAnalyticsTrackingService
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.catalog.elements.ButtonElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.ListItem
import com.ralnenix.ogkit.ui.catalog.elements.ListItemCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.ListItemSpec
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButton
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButton
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.Switch
import com.ralnenix.ogkit.ui.catalog.elements.SwitchElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.SwitchSpec
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButton
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActionSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIconSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitleSpec
import com.ralnenix.ogkit.ui.theme.OGAndroidThemeConfiguration
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * classId is read on every call and cannot change, so one instance always runs the same branch;
 * ids outside 0 to 28 fall to the else branch.
 */
class ComposeFragmentLambda4(val classId: Int) : Function1<Any?, Any?> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val it = p1 as SemanticsPropertyReceiver
                // UI test tools can then find nodes in this subtree by their testTag as if it were
                // a view resource id.
                it.testTagsAsResourceId = true
                return Unit
            }
            1 -> {
                val it = p1 as SemanticsPropertyReceiver
                it.testTagsAsResourceId = true
                return Unit
            }
            2 -> {
                val drawBottomRight = p1 as ContentDrawScope
                with(drawBottomRight) {
                    // The clip reaches 8dp below the bottom edge of the content
                    val strokeSizeHalf = 8.dp.toPx()
                    // At density 2 with a 100 by 50 px content area, 8.dp is 16 px, so the clip
                    // rectangle is (0, 0, 100, 66): left, top and right stay at the content bounds
                    // while drawing may spill 16 px below.
                    val width = size.width
                    val height = size.height + strokeSizeHalf
                    clipRect(
                        left = 0f,
                        top = 0f,
                        right = width,
                        bottom = height,
                    ) {
                        // drawContent runs inside clipRect, so everything the content draws is cut
                        // to that rectangle.
                        this@with.drawContent()
                    }
                }
                return Unit
            }
            3 -> {
                val searchModule = p1 as Module
                // A new SearchViewModel per resolution; its first argument comes from the
                // parameters passed at lookup, or null when none of that type was given, and the
                // other two are optional Koin lookups that give null when nothing is defined.
                searchModule.factory { parametersHolder ->
                    SearchViewModel(parametersHolder.getOrNull(), getOrNull(), getOrNull())
                }
                // Registered under its own type and under NavGraphContributor, so a lookup of all
                // NavGraphContributor definitions includes it.
                searchModule.factory { SearchUiNavGraphContributor(get(), get()) } bind NavGraphContributor::class
                // Declared only as SearchNavigator, so a lookup by the type SearchNavigatorImpl
                // finds no definition.
                searchModule.factory<SearchNavigator> { SearchNavigatorImpl(get(), get(), get()) }
                return Unit
            }
            4 -> {
                val it = p1 as String
                // Blank text, including whitespace only, gives 0; any other text, such as "a",
                // gives 200.
                return if (it.isBlank()) 0L else 200L
            }
            5 -> {
                val appKitModule = p1 as Module
                // Each request for Sharing gets a fresh SharingService.
                appKitModule.factory<Sharing> {
                    SharingService()
                }
                return Unit
            }
            6 -> {
                val splashKitModule = p1 as Module
                splashKitModule.factory { SplashDeepLinkProvider() }
                // The middle argument comes from the lookup parameters and may be null; the other
                // two must be defined in Koin or resolution throws.
                splashKitModule.factory { parametersHolder -> SplashViewModel(get(), parametersHolder.getOrNull(), get()) }
                return Unit
            }
            7 -> {
                val it = p1 as MutableElementCatalog
                // Pairs TenantSelectionDialogSpec with a lambda that builds TenantSelectionDialog
                // from the given spec.
                it.register<TenantSelectionDialogSpec> { spec -> TenantSelectionDialog(spec) }
                return Unit
            }
            8 -> {
                val tenantSelectionKitModule = p1 as Module
                // navigator and deepLinkModel may be null, the first when no definition exists and
                // the second when no such parameter is passed; the three get() dependencies must
                // be defined.
                tenantSelectionKitModule.factory { parametersHolder ->
                    TenantSelectionViewModel(
                        tenantDataSource = get(),
                        localizer = get(),
                        navigator = getOrNull(),
                        deepLinkModel = parametersHolder.getOrNull(),
                        accessibilityAnnouncer = get(),
                    )
                }
                // Bound to ElementCatalogContributorImpl like the contributors in branch 15, so
                // lookups of that type return it together with them.
                tenantSelectionKitModule.factory { TenantSelectionElementCatalogContributor(get()) } bind ElementCatalogContributorImpl::class
                return Unit
            }
            9 -> {
                val it = p1 as SemanticsPropertyReceiver
                // Makes the node a traversal group with index 0, which is ordered before siblings
                // with a higher index such as the 1 set in branch 28.
                it.isTraversalGroup = true
                it.traversalIndex = 0f
                return Unit
            }
            10 -> {
                val trackingKitModule = p1 as Module
                // single keeps one instance, as DataStore allows only one active instance per file
                // in a process; the file is named tracking_consent in the app's datastore
                // directory.
                trackingKitModule.single<DataStore<Preferences>> {
                    PreferenceDataStoreFactory.create { get<Context>().preferencesDataStoreFile("tracking_consent") }
                }
                // Each of these is built once on first request and then shared.
                trackingKitModule.single { TrackingConsentLocalDataSource(get()) }
                trackingKitModule.single { TrackingConsent(get()) }
                // The second dependency is optional and is null when nothing of that type is
                // defined.
                trackingKitModule.single { TrackingDealer(get(), getOrNull()) }
                // createdAtStart builds this instance when Koin starts instead of on first
                // request.
                trackingKitModule.single(createdAtStart = true) { Lock() }
                return Unit
            }
            11 -> {
                val trackingFirebaseKitModule = p1 as Module
                // Every lookup of TrackingService returns this one instance; its optional second
                // dependency is null when undefined.
                trackingFirebaseKitModule.single { FirebaseAnalyticsTrackingService(get(), getOrNull()) } bind TrackingService::class
                return Unit
            }
            12 -> {
                val it = p1 as SemanticsPropertyReceiver
                it.testTagsAsResourceId = true
                return Unit
            }
            13 -> {
                val it = p1 as SemanticsPropertyReceiver
                it.testTagsAsResourceId = true
                return Unit
            }
            14 -> {
                val brameKitModule = p1 as Module
                brameKitModule.single<OGL10n> { OGL10n.Factory() }
                brameKitModule.single<OGThemeConfiguration> { OGAndroidThemeConfiguration() }
                // The OGThemeProvider that ComposeFragment resolves comes from here, one instance
                // shared by every fragment.
                brameKitModule.single { OGThemeProvider(get()) }
                // Needs an Android Context registered in Koin; without one this lookup throws.
                brameKitModule.single { AccessibilityAnnouncer(get<Context>()) }
                return Unit
            }
            15 -> {
                val elementCatalogModule = p1 as Module
                // Each contributor is a factory bound to ElementCatalogContributorImpl, so every
                // lookup of that type creates new contributor instances.
                elementCatalogModule.factory {
                    SwitchElementCatalogContributor(
                        accessibilityAnnouncer = get(),
                    )
                } bind ElementCatalogContributorImpl::class
                elementCatalogModule.factory { ButtonElementCatalogContributor() } bind ElementCatalogContributorImpl::class
                elementCatalogModule.factory { ListItemCatalogContributor() } bind ElementCatalogContributorImpl::class
                elementCatalogModule.factory { TopAppBarCatalogContributor(get()) } bind ElementCatalogContributorImpl::class
                // ComposeFragment's CatalogScope gets this same MutableElementCatalog on every
                // composition, so registrations made into this instance are visible in all
                // fragments.
                elementCatalogModule.single { MutableElementCatalog() }
                return Unit
            }
            16 -> {
                val it = p1 as MutableElementCatalog
                // Three button specs, each paired with the composable built from it.
                it.register<PrimaryButtonSpec> { spec -> PrimaryButton(spec) }
                it.register<SecondaryButtonSpec> { spec -> SecondaryButton(spec) }
                it.register<TertiaryButtonSpec> { spec -> TertiaryButton(spec) }
                return Unit
            }
            17 -> {
                val it = p1 as MutableElementCatalog
                it.register<ListItemSpec> { spec -> ListItem(spec) }
                return Unit
            }
            18 -> {
                val it = p1 as MutableElementCatalog
                it.register<SwitchSpec> { spec -> Switch(spec) }
                return Unit
            }
            19 -> {
                val it = p1 as MutableElementCatalog
                // Registers the four app bar parts, each spec type with the composable built from
                // that spec.
                it.register<TopAppBarTitleSpec> { spec -> TopAppBarTitle(spec) }
                it.register<TopAppBarNavigationIconSpec> { spec -> TopAppBarNavigationIcon(spec) }
                it.register<TopAppBarActionSpec> { spec -> TopAppBarAction(spec) }
                it.register<TopAppBarSpec> { spec -> TopAppBar(spec) }
                return Unit
            }
            20 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                // Accessibility services can then jump to this node when moving by headings.
                semantics.heading()
                return Unit
            }
            21 -> {
                p1 as AsyncImagePainter.State.Success
                return Unit
            }
            22 -> {
                p1 as AsyncImagePainter.State.Error
                return Unit
            }
            23 -> {
                val focusProperties = p1 as FocusProperties
                // The node cannot take focus, so keyboard and directional focus moves pass over
                // it.
                focusProperties.canFocus = false
                return Unit
            }
            24 -> {
                p1 as Window
                return Unit
            }
            25 -> {
                val focusProperties = p1 as FocusProperties
                focusProperties.canFocus = false
                return Unit
            }
            26 -> {
                val it = p1 as SemanticsPropertyReceiver
                it.testTagsAsResourceId = true
                return Unit
            }
            27 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                // Groups the subtree for traversal and exposes test tags as resource ids in one
                // block.
                semantics.isTraversalGroup = true
                semantics.testTagsAsResourceId = true
                return Unit
            }
            28 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.isTraversalGroup = true
                // Index 1 orders this group after siblings left at the default 0, such as the
                // group in branch 9.
                semantics.traversalIndex = 1f
                return Unit
            }
            else -> {
                // Any classId not matched above, negative or above 28, ends here and marks the
                // node as a heading.
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.heading()
                return Unit
            }
        }
    }
}
