/*
 * Bundles many unrelated composable bodies into one two-argument function object, and its integer
 * kind picks the body that invoke runs. Each constructor stores the kind and up to four captured
 * values in f0 to f3. invoke later casts those fields back to the types its branch expects, taking
 * the composer as p1 and an Int of change flags as p2. Most branches check those flags through the
 * composer, remember their callbacks in the slot table keyed on the captured values, and then emit
 * or call a screen component. The remaining branches ignore p2 and forward their four fields
 * straight to one composable with a fixed flags value. A mismatch between kind and the stored
 * field types surfaces only when invoke runs, as a ClassCastException.
 */
package de.fenmenia.nga.cart.ui

import android.content.Context
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material.BadgeKt
import androidx.compose.material.`DrawerKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.CardKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`ComposerImpl$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.PathParserKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.text.ParagraphKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.net.UriKt
import androidx.core.os.HandlerCompat
import androidx.emoji2.text.MetadataRepo
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.paging.`PageFetcher$flow$1$2$1`
import androidx.room.Room
import androidx.tracing.Trace
import coil3.compose.`SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`
import coil3.size.DimensionKt
import coil3.util.UtilsKt
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.google.accompanist.pager.PagerState
import com.ralnenix.ogkit.assortment.ui.AssortmentListItem
import com.ralnenix.ogkit.assortment.ui.AssortmentListItem.HeaderImage
import com.ralnenix.ogkit.assortment.ui.AssortmentListItem.NavigationItem
import com.ralnenix.ogkit.assortment.ui.AssortmentScreenKt
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.bottomNavigation.navigation.`BottomNavigationActivity$$ExternalSyntheticLambda12`
import com.ralnenix.ogkit.checkout.web.CheckoutContentKt
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.inbox.ui.InboxMessageScreenKt
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.compose.ButtonData
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoScreenKt
import com.ralnenix.ogkit.onboarding.elements.OnboardingScreenKt
import com.ralnenix.ogkit.search.ui.SearchHintKt
import com.ralnenix.ogkit.search.ui.`SearchScreenKt$$ExternalSyntheticLambda7`
import com.ralnenix.ogkit.search.ui.SearchUIState
import com.ralnenix.ogkit.tenantselection.TenantSelectionUiKt
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.ButtonsKt
import com.ralnenix.ogkit.ui.catalog.elements.appbar.`AppBarActionKt$$ExternalSyntheticLambda1`
import com.ralnenix.ogkit.ui.compose.CoilUtilsKt
import com.ralnenix.ogkit.ui.compose.LayoutDefinition.OptimalContentMeasurement
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.resilience.ErrorHandlingKt
import com.ralnenix.ogkit.ui.resilience.ErrorType
import com.ralnenix.ogkit.ui.util.`ModifierKt$$ExternalSyntheticLambda0`
import com.urbanairship.`Airship$$ExternalSyntheticLambda1`
import com.urbanairship.`UALog$$ExternalSyntheticLambda1`
import com.urbanairship.messagecenter.Message
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProduct
import de.fenmenia.nga.brame.ui.`BrameScreenKt$$ExternalSyntheticLambda6`
import de.fenmenia.nga.cart.CartRoute
import de.fenmenia.nga.consent.ConsentBannerText
import de.fenmenia.nga.foryou.ui.components.BenefitTagsKt
import de.fenmenia.nga.lastviewedproducts.ui.`LastViewedProductsKt$$ExternalSyntheticLambda1`
import de.fenmenia.nga.lastviewedproducts.ui.`LastViewedProductsKt$$ExternalSyntheticLambda2`
import de.fenmenia.nga.lastviewedproducts.ui.`LastViewedProductsKt$$ExternalSyntheticLambda3`
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsRoute
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsViewModel
import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialogKt
import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialogViewModel
import de.fenmenia.nga.push.ui.FenmeniaPushContract
import de.fenmenia.nga.push.ui.FenmeniaPushOptInRoute
import de.fenmenia.nga.push.ui.FenmeniaPushViewModel
import de.fenmenia.nga.push.ui.components.PushPromotionKt
import de.fenmenia.nga.ui.componentsOld.`ButtonsKt$$ExternalSyntheticLambda0`
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import de.fenmenia.nga.ui.typography.FenmeniaTypographyKt
import de.fenmenia.nga.videofeed.ui.DetailsViewKt
import de.fenmenia.nga.videofeed.ui.VideoFeedContract
import io.ktor.client.engine.`UtilsKt$$ExternalSyntheticLambda0`
import kotlin.jdk7.AutoCloseableKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.text.RegexKt
import kotlin.text.UStringsKt
import pl.fenmenia.R
import kotlinx.coroutines.CoroutineScope

// One class for several composable lambdas; kind selects which body runs.
@Suppress("UNCHECKED_CAST")
class CartKtExternalSyntheticLambda6 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 to 28 have their own bodies, and any other value,
     * negative ones included, falls through to the DetailsView branch, so a wrong kind fails only
     * later with a cast error rather than at construction.
     */
    @JvmField
    val kind: Int

    /**
     * The four captured values are held as Any? and cast only in invoke, so their meaning depends
     * on kind: f1 is the CatalogScope in kinds 0, 2, 3 and 20 but the back callback in kind 8.
     * Each constructor decides which argument lands in which field.
     */
    @JvmField
    val f0: Any?

    @JvmField
    val f2: Any?

    @JvmField
    val f3: Any?

    @JvmField
    val f1: Any?

    constructor(
        paddingValues: PaddingValues,
        consentBannerText: ConsentBannerText?,
        onAction: Function1<Any?, Unit>,
        scope: CatalogScope,
    ) {
        // Fixes kind 20, the consent banner, so this argument shape can only build that branch.
        // The scope goes to f1 as in the other scope-taking constructors, and consentBannerText
        // may be null because kind 20 falls back to empty strings for every text.
        kind = 20
        f0 = paddingValues
        f2 = consentBannerText
        f3 = onAction
        f1 = scope
    }

    /**
     * Scope-first form: scope always lands in f1, and the next three arguments fill f0, f2 and f3
     * in that order. This matches branches such as 3, where f0 is the loading state, f2 the pager
     * state and f3 the coroutine scope.
     */
    constructor(scope: CatalogScope, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        f1 = scope
        f0 = first
        f2 = second
        f3 = third
    }

    // The fifth argument is ignored; the last one selects the lambda.
    constructor(scope: CatalogScope, first: Any?, second: Any?, third: Any?, ignored: Int, kind: Int) {
        // Same field mapping as the five-argument scope-first constructor, so both shapes produce
        // identical objects for the same kind and arguments.
        this.kind = kind
        f1 = scope
        f0 = first
        f2 = second
        f3 = third
    }

    /**
     * Takes scope third in the argument list but still stores it in f1. A caller switching to this
     * shape must reorder its arguments; the branches keep reading the same fields.
     */
    constructor(first: Any?, second: Any?, scope: CatalogScope, third: Any?, kind: Int) {
        this.kind = kind
        f0 = first
        f2 = second
        f1 = scope
        f3 = third
    }

    /**
     * Plain positional form for branches without a scope, such as 12 or 13: first goes to f0,
     * second to f1, third to f2 and fourth to f3.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        f0 = first
        f1 = second
        f2 = third
        f3 = fourth
    }

    // The fifth argument is ignored; the last one selects the lambda.
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, ignored: Int, kind: Int) {
        // Same positional mapping as the five-argument form; the extra Int reaches no field.
        this.kind = kind
        f0 = first
        f1 = second
        f2 = third
        f3 = fourth
    }

    /**
     * Body of kind 26: plays the Lottie composition tagged pushLayer_animation, then shows
     * PushPromotion for the route type with a remembered opt-in callback and the delivery-status
     * flag read from the push state.
     */
    private fun pushPromotionContent(p1: Any?, p2: Any?): Any? {
        val type = f0 as FenmeniaPushOptInRoute.Type
        val viewModel = f1 as FenmeniaPushViewModel
        val composition = f2 as LottieCompositionResultImpl
        val pushState = f3 as MutableState<*>
        // p2 carries the caller's change flags. shouldExecute receives bit 0 and whether the low
        // two bits differ from 2. With flags = 2 both report no change and the composer may skip;
        // with flags = 0, 1 or 3 the body runs.
        val flags = p2 as Int
        val composer = p1 as ComposerImpl
        if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
            // composition.value is read inside the body, so it is taken fresh each time this body
            // runs rather than captured once when the object was built.
            UriKt.LottieAnimation(
                composition.value,
                TestTagKt.testTag(Modifier.Companion, "pushLayer_animation"),
                0,
                composer,
                48,
                4194300
            )
            // The opt-in callback is cached in the slot table and rebuilt only when the view model
            // instance changes. PushPromotion therefore receives the same object across
            // recompositions; without the remember it would get a new lambda on every run.
            val changedInstance = composer.changedInstance(viewModel)
            var onOptIn = composer.rememberedValue()
            if (changedInstance || onOptIn === Composer.Companion.Empty) {
                onOptIn = `CartKt$$ExternalSyntheticLambda0`(22, viewModel)
                composer.updateRememberedValue(onOptIn)
            }
            // Reading pushState.value here ties this body to that state. Its value must be a
            // FenmeniaPushContract.State, or the cast throws.
            PushPromotionKt.PushPromotion(
                type,
                onOptIn as Function1<Any?, Unit>,
                (pushState.value as FenmeniaPushContract.State).showDeliveryStatus,
                composer,
                0
            )
        } else {
            // Skipping keeps what the animation and promotion emitted last time. The remembered
            // callback stays in its slot untouched.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Body of kind 27: shows the formatted channel-id string in the small body style, tagged
     * pushSettings_text_airshipId, and makes it clickable with a remembered handler built from the
     * clipboard, channel id, context and click counter.
     */
    private fun channelIdText(p1: Any?, p2: Any?): Any? {
        val channelId = f0 as String
        val clipboard = f1 as Clipboard
        val context = f2 as Context
        val clickCount = f3 as SnapshotMutableIntStateImpl
        val flags = p2 as Int
        val composer = p1 as ComposerImpl
        if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
            // The channel id is passed as the format argument of the string resource, so the
            // displayed text follows f0.
            val text = RegexKt.stringResource(R.string.pushNotifications_settings_channelId, arrayOf<Any>(channelId), composer)
            // Typography is read from the composition local, so a theme change above this point
            // re-runs the text with the new bodySmall style.
            val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
            val color = ColorKt.Color(4285559413L)
            val companion = Modifier.Companion
            // The handler is rebuilt when the clipboard or context instance or the channel id
            // string changes. clickCount is captured as the state holder itself, so updates made
            // through it need no rebuild. Using or rather than || keeps all three changed calls
            // running, which the slot table needs because each call reads its own slot in
            // sequence.
            val invalid = composer.changedInstance(clipboard) or composer.changed(channelId) or
                composer.changedInstance(context)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Companion.Empty) {
                onClick = `ComposerImpl$$ExternalSyntheticLambda0`(clipboard, channelId, context, clickCount, 10)
                composer.updateRememberedValue(onClick)
            }
            TextKt.Text_Nvy7gAk(
                text,
                TestTagKt.testTag(
                    ImageKt.`clickable_oSLSa3U$default`(companion, false, null, null, onClick as Function0<Unit>, 15),
                    "pushSettings_text_airshipId"
                ),
                color,
                0L,
                null,
                null,
                0L,
                null,
                TextAlign(3),
                0L,
                0,
                false,
                0,
                0,
                bodySmall,
                composer,
                0,
                0,
                130040
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Entry point for every kind: p1 must be the composer and p2 the boxed Int of change flags,
     * and the result is always Unit. Branches that build UI themselves cast p1 to ComposerImpl,
     * while forwarding branches need only a Composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // start and empty are fetched once for all branches. empty is the sentinel that
        // rememberedValue returns for a slot never written, and every remember block below
        // compares against it by identity.
        val start = Alignment.Companion.Start
        val empty = Composer.Companion.Empty
        return when (kind) {
            0 -> {
                val route = f0 as CartRoute
                val scope = f1 as CatalogScope
                val cartState = f2 as CartState
                val viewModel = f3 as CartViewModel
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Kind 0 always reports the cart screen with type empty, whatever the cart
                    // holds, together with the route's deeplink URL. The call sits inside the
                    // executed body, so it runs again each time this body is not skipped.
                    UStringsKt.TrackScreenView(
                        "cart",
                        HandlerCompat.filterNotNullValues(
                            mapOf(
                                "type" to "empty",
                                "deeplinkUrl" to route.url,
                            )
                        ),
                        composer,
                        6,
                        0
                    )
                    // isLoggedIn is read once per run and passed by value, so the empty-state
                    // screen sees a new value only after this body runs again.
                    val isLoggedIn = cartState.isLoggedIn
                    val changedInstance = composer.changedInstance(viewModel)
                    // The action handler is cached and rebuilt only when the view model instance
                    // changes.
                    var onAction = composer.rememberedValue()
                    if (changedInstance || onAction === empty) {
                        onAction = `CartKt$$ExternalSyntheticLambda0`(0, viewModel)
                        composer.updateRememberedValue(onAction)
                    }
                    Trace.EmptyStateScreen(scope, isLoggedIn, onAction as Function1<Any?, Unit>, composer, 8)
                } else {
                    // When skipping, the composer jumps over this group and keeps its previous
                    // output, so neither the screen view is tracked nor the empty state
                    // re-emitted.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // Kind 1 emits a Box that hosts the content followed by a context menu from
                // menuProvider, and reports the box's layout position into positionRect.
                val modifier = f0 as Modifier
                val positionRect = f1 as MutableState<*>
                val content = f2 as ComposableLambdaImpl
                val menuProvider = f3 as BasicTextContextMenuProvider
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Both remember blocks in this branch have no keys. The callbacks capture only
                    // the positionRect holder, so they are built on first composition and reused
                    // on every later run.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === empty) {
                        onPositioned = `ModifierKt$$ExternalSyntheticLambda0`(positionRect, 9)
                        composer.updateRememberedValue(onPositioned)
                    }
                    val positionedModifier = RulerKt.onGloballyPositioned(modifier, onPositioned as Function1<Any?, Unit>)
                    // TopStart alignment with propagateMinConstraints true, so the box passes its
                    // minimum size down to its children.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, true)
                    // Standard node emission: read the key hash and local scope, materialize the
                    // modifier, open a reusable node, create it on first insertion or reuse the
                    // existing one, then set measure policy, locals, key hash and modifier. The
                    // matching composer.end(true) closes the node, and everything emitted in
                    // between becomes its children.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, positionedModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    // inserting is true on first composition, so a fresh node is created; on later
                    // runs the existing node is reused and the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // content runs inside the open node, so its output and the menu that follows
                    // are both children of the box, with the menu placed after the content.
                    content.invoke(composer, 0)
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = `TooltipKt$$ExternalSyntheticLambda1`(positionRect, 8)
                        composer.updateRememberedValue(onDismiss)
                    }
                    menuProvider.ContextMenu(onDismiss as Function0<Unit>, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Kind 2 lays out the assortment list as a column with 8 spacing under the
                // assortment_item_container tag, one child per item, followed by a 48-high spacer.
                val modifier = f0 as Modifier
                val list = f2 as List<*>
                val scope = f1 as CatalogScope
                val onNavigate = f3 as Function1<Any?, Unit>
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val arrangement = Arrangement.spacedBy_0680j_4(8f)
                    val containerModifier = TestTagKt.testTag(modifier, "assortment_item_container")
                    val measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, start, composer, 6)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, containerModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // A replace group wraps the whole loop, and each item opens its own group
                    // keyed by its type. The keys keep a header's slots apart from a navigation
                    // item's when the list changes shape.
                    composer.startReplaceGroup(-1159324648)
                    // index counts navigation items only. For [HeaderImage, NavigationItem,
                    // NavigationItem] the tags are assortment_item_0 and assortment_item_1, and
                    // headers or unknown items leave the count unchanged.
                    var index = 0
                    for (item in list as Iterable<AssortmentListItem>) {
                        if (item is HeaderImage) {
                            composer.startReplaceGroup(800185831)
                            AssortmentScreenKt.HeaderImageUi(item, composer, 0)
                            composer.end(false)
                            continue
                        }
                        if (item is NavigationItem) {
                            composer.startReplaceGroup(800319782)
                            val modifierTestTag = TestTagKt.testTag(
                                Modifier.Companion,
                                "assortment_item_$index"
                            )
                            val title = item.title
                            // The click handler is keyed on both onNavigate and the item, compared
                            // by equality. A different item at this position rebuilds it, so a
                            // click never reaches the item that used to sit there.
                            val changed = composer.changed(onNavigate)
                            val invalid = composer.changed(item) or changed
                            var onClick = composer.rememberedValue()
                            if (invalid || onClick === empty) {
                                onClick = `UALog$$ExternalSyntheticLambda1`(9, onNavigate, item)
                                composer.updateRememberedValue(onClick)
                            }
                            ButtonsKt.ListItem(scope, title, onClick as Function0<Unit>, modifierTestTag, composer, 8)
                            index++
                            composer.end(false)
                            continue
                        }
                        // Items of any other type still open and close an empty group, so every
                        // list entry occupies exactly one group regardless of its type.
                        composer.startReplaceGroup(800667664)
                        composer.end(false)
                    }
                    composer.end(false)
                    // The spacer is emitted after the loop group closes but before the column node
                    // ends, so it is the column's last child.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 48f))
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                // Kind 3 builds the tab-selection callback from the coroutine scope and the pager
                // state and passes it to the assortment toolbar.
                val scope = f1 as CatalogScope
                val loadingState = f0 as LoadingState
                val pagerState = f2 as PagerState
                val coroutineScope = f3 as CoroutineScope
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The callback is rebuilt when the coroutine scope instance or the pager state
                    // changes. Both checks run because or does not short-circuit, which keeps
                    // their slots aligned.
                    val invalid = composer.changedInstance(coroutineScope) or composer.changed(pagerState)
                    var onTabSelected = composer.rememberedValue()
                    if (invalid || onTabSelected === empty) {
                        onTabSelected = `Airship$$ExternalSyntheticLambda1`(6, coroutineScope, pagerState)
                        composer.updateRememberedValue(onTabSelected)
                    }
                    AssortmentScreenKt.AssortmentToolbar(
                        scope,
                        loadingState,
                        pagerState,
                        onTabSelected as Function1<Any?, Unit>,
                        composer,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                // Kind 4 takes a ready-made onTabSelected from f3 and calls the toolbar directly.
                // It ignores p2 and passes a fixed value through updateChangedFlags, so the
                // toolbar decides for itself whether to skip.
                val scope = f1 as CatalogScope
                val loadingState = f0 as LoadingState
                val pagerState = f2 as PagerState
                val onTabSelected = f3 as Function1<Any?, Unit>
                AssortmentScreenKt.AssortmentToolbar(
                    scope,
                    loadingState,
                    pagerState,
                    onTabSelected,
                    p1 as Composer,
                    Updater.updateChangedFlags(9)
                )
                Unit
            }
            5 -> {
                // Kind 5 hosts the navigation graph in a NavHost aligned BottomEnd, with four
                // transition functions built from the same two inputs.
                val navHostController = f0 as NavHostController
                val navGraph = f1 as NavGraph
                val activeBottomNavigationItem = f2 as MutableState<*>
                val movableContent = f3 as MetadataRepo
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The four transitions differ only in the trailing 0 to 3 given to the shared
                    // lambda class, and they are passed as enter, exit, pop-enter and pop-exit in
                    // that order. Each has its own remembered slot and its own pair of changed
                    // checks. Merging them would shift the slot order and pair stored values with
                    // the wrong slots on later runs.
                    val enterInvalid = composer.changed(activeBottomNavigationItem) or composer.changed(movableContent)
                    var enterTransition = composer.rememberedValue()
                    if (enterInvalid || enterTransition === empty) {
                        enterTransition =
                            `BottomNavigationActivity$$ExternalSyntheticLambda12`(
                                movableContent,
                                activeBottomNavigationItem,
                                0
                            )
                        composer.updateRememberedValue(enterTransition)
                    }
                    val exitInvalid = composer.changed(activeBottomNavigationItem) or composer.changed(movableContent)
                    var exitTransition = composer.rememberedValue()
                    if (exitInvalid || exitTransition === empty) {
                        exitTransition =
                            `BottomNavigationActivity$$ExternalSyntheticLambda12`(
                                movableContent,
                                activeBottomNavigationItem,
                                1
                            )
                        composer.updateRememberedValue(exitTransition)
                    }
                    val popEnterInvalid = composer.changed(activeBottomNavigationItem) or composer.changed(movableContent)
                    var popEnterTransition = composer.rememberedValue()
                    if (popEnterInvalid || popEnterTransition === empty) {
                        popEnterTransition =
                            `BottomNavigationActivity$$ExternalSyntheticLambda12`(
                                movableContent,
                                activeBottomNavigationItem,
                                2
                            )
                        composer.updateRememberedValue(popEnterTransition)
                    }
                    val popExitInvalid = composer.changed(activeBottomNavigationItem) or composer.changed(movableContent)
                    var popExitTransition = composer.rememberedValue()
                    if (popExitInvalid || popExitTransition === empty) {
                        popExitTransition =
                            `BottomNavigationActivity$$ExternalSyntheticLambda12`(
                                movableContent,
                                activeBottomNavigationItem,
                                3
                            )
                        composer.updateRememberedValue(popExitTransition)
                    }
                    HandlerCompat.NavHost(
                        navHostController,
                        navGraph,
                        null,
                        Alignment.Companion.BottomEnd,
                        enterTransition as Function1<Any?, Any?>,
                        exitTransition as Function1<Any?, Any?>,
                        popEnterTransition as Function1<Any?, Any?>,
                        popExitTransition as Function1<Any?, Any?>,
                        composer,
                        3072
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                // Kind 6 calls NavigationContent on the activity with the modifier, content holder
                // and map. Like the other forwarding branches, it ignores p2.
                val bottomNavigationActivity = f0 as BottomNavigationActivity
                val modifier = f1 as Modifier
                val movableContent = f2 as MetadataRepo
                val map = f3 as Map<*, *>
                bottomNavigationActivity.NavigationContent(
                    modifier,
                    movableContent,
                    map,
                    p1 as Composer,
                    Updater.updateChangedFlags(1)
                )
                Unit
            }
            7 -> {
                val scope = f1 as CatalogScope
                // Kind 7 forwards to CheckoutContent. The scope is read from f1 even though it is
                // passed first, following the constructors' rule of keeping scope in f1.
                val checkoutWebFragmentViewModel = f0 as CheckoutWebFragmentViewModel
                val onClose = f2 as Function0<Unit>
                val onFinished = f3 as Function0<Unit>
                CheckoutContentKt.CheckoutContent(
                    scope,
                    checkoutWebFragmentViewModel,
                    onClose,
                    onFinished,
                    p1 as Composer,
                    Updater.updateChangedFlags(9)
                )
                Unit
            }
            8 -> {
                // Kind 8 fills the whole available size with a BoxWithConstraints. Its content
                // lambda captures the message and its three callbacks, and
                // rememberComposableLambda keys it by the constant int, so the same lambda
                // instance is kept and updated across recompositions.
                val message = f0 as Message
                val onBack = f1 as Function0<Unit>
                val onDelete = f2 as Function0<Unit>
                val onLinkClick = f3 as Function1<Any?, Unit>
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    OffsetKt.BoxWithConstraints(
                        SizeKt.FillWholeMaxSize,
                        null,
                        false,
                        Expect_jvmKt.rememberComposableLambda(
                            2040616471,
                            `SearchScreenKt$$ExternalSyntheticLambda7`(message, onBack, onDelete, onLinkClick),
                            composer
                        ),
                        composer,
                        3078,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val scope = f1 as CatalogScope
                // Kind 9 reads the title and loading states inside the body, so a change to either
                // one invalidates this scope. The values must be a String and a LoadingState, or
                // the casts throw.
                val messageViewModel = f0 as InboxMessageViewModel
                val titleState = f2 as State<*>
                val loadingState = f3 as State<*>
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val title = titleState.value as String
                    val loading = loadingState.value as LoadingState
                    val changedInstance = composer.changedInstance(messageViewModel)
                    // The delete callback is a function reference to deleteMessage on the view
                    // model, rebuilt only when the view model instance changes.
                    var onDelete = composer.rememberedValue()
                    if (changedInstance || onDelete === empty) {
                        onDelete = `PageFetcher$flow$1$2$1`(
                            0,
                            messageViewModel,
                            InboxMessageViewModel::class.java,
                            "deleteMessage",
                            "deleteMessage()V",
                            0,
                            9
                        )
                        composer.updateRememberedValue(onDelete)
                    }
                    InboxMessageScreenKt.InboxMessageAppBar(scope, title, loading, onDelete as Function0<Unit>, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                // Kind 10 calls the same app bar as kind 9 but takes plain values instead of
                // states, plus an already built delete callback.
                val scope = f1 as CatalogScope
                val title = f0 as String
                val loadingState = f2 as LoadingState
                val onDelete = f3 as Function0<Unit>
                InboxMessageScreenKt.InboxMessageAppBar(
                    scope,
                    title,
                    loadingState,
                    onDelete,
                    p1 as Composer,
                    Updater.updateChangedFlags(9)
                )
                Unit
            }
            11 -> {
                // Kind 11 forwards the title, description, button data and a three-argument
                // content lambda to InfoContent.
                val title = f0 as String
                val description = f1 as String
                val buttonData = f2 as ButtonData
                val content = f3 as Function3<Any?, Any?, Any?, Unit>
                InboxInfoScreenKt.InfoContent(
                    title,
                    description,
                    buttonData,
                    content,
                    p1 as Composer,
                    Updater.updateChangedFlags(1)
                )
                Unit
            }
            12 -> {
                // Kind 12 forwards the image list and layout parameters to the onboarding
                // background. The list is cast only to List, so checking its element type is left
                // to the callee.
                val images = f0 as List<Any?>
                val modifier = f1 as Modifier
                val contentScale = f2 as ContentScale
                val alignment = f3 as Alignment
                OnboardingScreenKt.OGKitOnboardingBackground(
                    images,
                    modifier,
                    contentScale,
                    alignment,
                    p1 as Composer,
                    Updater.updateChangedFlags(1)
                )
                Unit
            }
            13 -> {
                // Kind 13 forwards the search history and its clear, click and remove callbacks to
                // SearchHistory.
                val history = f0 as List<Any?>
                val onClear = f1 as Function0<Unit>
                val onItemClick = f2 as Function1<Any?, Unit>
                val onItemRemove = f3 as Function1<Any?, Unit>
                SearchHintKt.SearchHistory(
                    history,
                    onClear,
                    onItemClick,
                    onItemRemove,
                    p1 as Composer,
                    Updater.updateChangedFlags(1)
                )
                Unit
            }
            14 -> {
                // Kind 14 shows the search toolbar for the current search text. onQueryChange is
                // passed through unchanged and is also wrapped into the clear action, while
                // onSearch is wrapped into the search action.
                val searchUIState = f0 as SearchUIState
                val onQueryChange = f1 as Function1<Any?, Unit>
                val onSearch = f2 as Function1<Any?, Unit>
                val onBack = f3 as Function0<Unit>
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val searchText = searchUIState.searchText
                    // Each wrapper is keyed only on the callback it wraps, so a new onSearch
                    // leaves the clear action cached, and the reverse also holds. The search text
                    // is read from the state on each run rather than remembered.
                    val searchChanged = composer.changed(onSearch)
                    var onSearchClick = composer.rememberedValue()
                    if (searchChanged || onSearchClick === empty) {
                        onSearchClick = `DrawerKt$$ExternalSyntheticLambda1`(5, onSearch)
                        composer.updateRememberedValue(onSearchClick)
                    }
                    val queryChanged = composer.changed(onQueryChange)
                    var onClearClick = composer.rememberedValue()
                    if (queryChanged || onClearClick === empty) {
                        onClearClick = `DrawerKt$$ExternalSyntheticLambda1`(4, onQueryChange)
                        composer.updateRememberedValue(onClearClick)
                    }
                    SearchHintKt.SearchToolbar(
                        searchText,
                        onQueryChange,
                        onSearchClick as Function0<Unit>,
                        onClearClick as Function0<Unit>,
                        onBack,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                // Kind 15 forwards to the tenant selection scaffold with a flags value of its own,
                // distinct from the other forwarding branches.
                val tenants = f0 as List<Any?>
                val selectedTenant = f1 as Function1<Any?, Unit>
                val content = f2 as ComposableLambdaImpl
                val modifier = f3 as Modifier
                TenantSelectionUiKt.TenantSelectionScaffold(
                    tenants,
                    selectedTenant,
                    content,
                    modifier,
                    p1 as Composer,
                    Updater.updateChangedFlags(385)
                )
                Unit
            }
            16 -> {
                // Kind 16 renders a single catalog list item, the same component kind 2 uses for
                // each navigation item, with a caller-supplied click handler and modifier.
                val scope = f1 as CatalogScope
                val title = f0 as String
                val onClick = f2 as Function0<Unit>
                val modifier = f3 as Modifier
                ButtonsKt.ListItem(scope, title, onClick, modifier, p1 as Composer, Updater.updateChangedFlags(9))
                Unit
            }
            17 -> {
                // Kind 17 draws a badged box. The badge lambda captures the two strings from f0
                // and f1, and the content lambda captures the icon and badge text. Both are keyed
                // by constant ints, so each keeps its identity across recompositions.
                val notificationList = f0 as String
                val notificationId = f1 as String
                val icon = f2 as Painter
                val badgeText = f3 as String
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    BadgeKt.BadgedBox(
                        Expect_jvmKt.rememberComposableLambda(
                            996932657,
                            `AppBarActionKt$$ExternalSyntheticLambda1`(notificationList, notificationId, 1),
                            composer
                        ),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -139011789,
                            `ButtonsKt$$ExternalSyntheticLambda0`(icon, badgeText, 1),
                            composer
                        ),
                        composer,
                        390
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                // Kind 18 forwards to PopupContainer, casting f2 and f3 inline to the modifier and
                // the composable content.
                val optimalContentSize = f0 as OptimalContentMeasurement
                val onDismiss = f1 as Function0<Unit>
                CoilUtilsKt.PopupContainer(
                    optimalContentSize,
                    onDismiss,
                    f2 as Modifier,
                    f3 as ComposableLambdaImpl,
                    p1 as Composer,
                    Updater.updateChangedFlags(3073)
                )
                Unit
            }
            19 -> {
                // Kind 19 forwards the error type, retry callback and modifier to ErrorContent,
                // with the scope taken from f1.
                val scope = f1 as CatalogScope
                val errorType = f0 as ErrorType
                val onRetry = f2 as Function1<Any?, Unit>
                val modifier = f3 as Modifier
                ErrorHandlingKt.ErrorContent(
                    scope,
                    errorType,
                    onRetry,
                    modifier,
                    p1 as Composer,
                    Updater.updateChangedFlags(1)
                )
                Unit
            }
            20 -> {
                // Kind 20 builds the consent banner. An outer column holds a headline, a 160-high
                // scrollable HTML text area, a row with the settings and accept buttons, and a
                // centered decline button. Every text reads from consentBannerText and falls back
                // to an empty string when the banner or the field is null, so the layout still
                // forms without text.
                val paddingValues = f0 as PaddingValues
                val consentBannerText = f2 as ConsentBannerText?
                val onAction = f3 as Function1<Any?, Unit>
                val scope = f1 as CatalogScope
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val companion = Modifier.Companion
                    // fillMaxWidth comes before padding, so the insets are taken out of the full
                    // width. Then 16 is added on both horizontal sides, leaving vertical padding
                    // to paddingValues alone.
                    val padding = OffsetKt.padding(SizeKt.fillMaxWidth(companion, 1f), paddingValues)
                    val largeSpacing = 16f
                    val columnModifier = OffsetKt.`padding_VpY3zN4$default`(padding, largeSpacing, 0f, 2)
                    val top = Arrangement.Top
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The node setters are kept in locals so the two nested nodes below can reuse
                    // them. All three nodes in this branch share the same constructor.
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.init_impl(composer, compositeKeyHash, setKeyHash)
                    val applyOnDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, applyOnDeactivated)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composer, materializedModifier, setModifier)
                    val smallSpacing = 8f
                    // Top padding of 8 separates the headline from the top edge of the column.
                    val headlineModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0f, smallSpacing, 0f, 0f, 13)
                    val headline = consentBannerText?.headline ?: ""
                    val headlineSize = Room.getSp(18)
                    val headlineLineHeight = Room.getSp(26)
                    val fenmeniaTypography = FenmeniaTypography.fenmenia
                    val fenmeniaRegular = FenmeniaTypographyKt.getFenmeniaRegular()
                    val headlineWeight = FontWeight(400)
                    val headlineColor = ColorKt.Color(4278190080L)
                    // The headline and body styles differ only in size, line height and font
                    // family. Both use weight 400 and the same color, and both are built fresh on
                    // each run.
                    val textStyle = TextStyle(
                        headlineColor,
                        headlineSize,
                        headlineWeight,
                        null,
                        fenmeniaRegular,
                        0L,
                        3,
                        headlineLineHeight,
                        null,
                        null,
                        16613336
                    )
                    TextKt.Text_Nvy7gAk(
                        headline,
                        headlineModifier,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composer,
                        48,
                        0,
                        130044
                    )
                    val centerHorizontally = Alignment.Companion.CenterHorizontally
                    // The text area has 16 top padding and a fixed height of 160, is centered
                    // horizontally in the column, and scrolls vertically with a remembered scroll
                    // state. Long banner text therefore scrolls inside the box instead of pushing
                    // the buttons down.
                    val scrollModifier = ImageKt.`verticalScroll$default`(
                        SizeKt.height_3ABfNKs(
                            OffsetKt.`padding_qDBjuR0$default`(companion, 0f, largeSpacing, 0f, 0f, 13),
                            160f
                        ).then(HorizontalAlignElement(centerHorizontally)),
                        ImageKt.rememberScrollState(composer),
                        false,
                        14
                    )
                    val textColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val textKeyHash = composer.compositeKeyHashCode.hashCode()
                    val textLocalMap = composer.currentCompositionLocalScope()
                    val textMaterializedModifier = AbsoluteAlignment.materializeModifier(composer, scrollModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, textColumnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, textLocalMap, setLocals)
                    // Called where the outer node uses init_impl and reconcile_impl, with the same
                    // key-hash setter and deactivation assertion.
                    `IntIntPair$$ExternalSyntheticOutline0`.m(textKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
                    Updater.set_impl(composer, textMaterializedModifier, setModifier)
                    val bannerText = consentBannerText?.text ?: ""
                    // The banner text is parsed as HTML into an annotated string, so its
                    // formatting and link annotations become spans that the clickable text can act
                    // on.
                    val htmlAnnotatedString = ParagraphKt.`fromHtml$default`(bannerText)
                    val textModifier = SizeKt.fillMaxWidth(companion, 1f)
                    val bodySize = Room.getSp(12)
                    val bodyLineHeight = Room.getSp(18)
                    val sourceSansRegular = FenmeniaTypographyKt.getSourceSansRegular()
                    val bodyWeight = FontWeight(400)
                    val bodyColor = ColorKt.Color(4278190080L)
                    val textStyle2 = TextStyle(
                        bodyColor,
                        bodySize,
                        bodyWeight,
                        null,
                        sourceSansRegular,
                        0L,
                        3,
                        bodyLineHeight,
                        null,
                        null,
                        16613336
                    )
                    // The click handler captures the parsed string and onAction and is rebuilt
                    // when either one changes. fromHtml produces a new object on every run, so the
                    // changed check compares by equality, not identity.
                    val textInvalid = composer.changed(htmlAnnotatedString) or composer.changed(onAction)
                    var onTextClick = composer.rememberedValue()
                    if (textInvalid || onTextClick === empty) {
                        onTextClick = `UtilsKt$$ExternalSyntheticLambda0`(12, htmlAnnotatedString, onAction)
                        composer.updateRememberedValue(onTextClick)
                    }
                    BasicTextKt.ClickableText_4YKlhWE(
                        htmlAnnotatedString,
                        textModifier,
                        textStyle2,
                        false,
                        0,
                        0,
                        null,
                        onTextClick as Function1<Any?, Unit>,
                        composer,
                        48
                    )
                    // Closes the scrollable text node. The buttons that follow are its siblings in
                    // the outer column.
                    composer.end(true)
                    val buttonSpacing = 10f
                    val rowArrangement = Arrangement.spacedBy_0680j_4(buttonSpacing)
                    val rowModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0f, smallSpacing, 0f, 0f, 13)
                    // A row with 10 spacing between its children and top alignment, placed 8 below
                    // the text area.
                    val rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, Alignment.Companion.Top, composer, 6)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalScope()
                    val rowMaterializedModifier = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocalMap, setLocals)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
                    Updater.set_impl(composer, rowMaterializedModifier, setModifier)
                    // Settings, accept and decline each wrap onAction in their own remembered
                    // handler, all keyed only on onAction, so a new onAction rebuilds all three.
                    // The handlers differ only in the small Int given to the shared lambda class.
                    val buttonSettings = consentBannerText?.buttonSettings ?: ""
                    val settingsChanged = composer.changed(onAction)
                    var onSettingsClick = composer.rememberedValue()
                    if (settingsChanged || onSettingsClick === empty) {
                        onSettingsClick = `DrawerKt$$ExternalSyntheticLambda1`(9, onAction)
                        composer.updateRememberedValue(onSettingsClick)
                    }
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true on both buttons splits the row width left after the
                    // 10 spacing evenly. Settings and accept therefore get equal widths whatever
                    // their labels.
                    ButtonsKt.SecondaryButton(
                        scope,
                        buttonSettings,
                        onSettingsClick as Function0<Unit>,
                        LayoutWeightElement(1f, true),
                        null,
                        false,
                        null,
                        null,
                        composer,
                        8,
                        248
                    )
                    val buttonAccept = consentBannerText?.buttonAccept ?: ""
                    val acceptChanged = composer.changed(onAction)
                    var onAcceptClick = composer.rememberedValue()
                    if (acceptChanged || onAcceptClick === empty) {
                        onAcceptClick = `DrawerKt$$ExternalSyntheticLambda1`(10, onAction)
                        composer.updateRememberedValue(onAcceptClick)
                    }
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    ButtonsKt.PrimaryButton(
                        scope,
                        buttonAccept,
                        onAcceptClick as Function0<Unit>,
                        LayoutWeightElement(1f, true),
                        null,
                        false,
                        null,
                        null,
                        composer,
                        8,
                        248
                    )
                    // Closes the row. The decline button below belongs to the outer column again.
                    composer.end(true)
                    val buttonDecline = consentBannerText?.buttonDecline ?: ""
                    val declineChanged = composer.changed(onAction)
                    var onDeclineClick = composer.rememberedValue()
                    if (declineChanged || onDeclineClick === empty) {
                        onDeclineClick = `DrawerKt$$ExternalSyntheticLambda1`(11, onAction)
                        composer.updateRememberedValue(onDeclineClick)
                    }
                    // The decline button is centered by its own alignment element, has 10 top
                    // padding, and uses an arrow-right vector painter remembered for this call
                    // site.
                    de.fenmenia.nga.ui.componentsOld.ButtonsKt.FenmeniaTertiaryButton(
                        buttonDecline,
                        onDeclineClick as Function0<Unit>,
                        OffsetKt.`padding_qDBjuR0$default`(HorizontalAlignElement(centerHorizontally), 0f, buttonSpacing, 0f, 0f, 13),
                        null,
                        false,
                        PathParserKt.rememberVectorPainter(UtilsKt.getArrowRight(), composer),
                        true,
                        composer,
                        1835008,
                        24
                    )
                    // Closes the outer column opened at the start of this branch. The three
                    // end(true) calls must match the three startReusableNode calls in nesting
                    // order.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                // Kind 21 forwards price strings to ProductPrice. Only the current price is
                // non-null; the other three may be null.
                val price = f0 as String
                val oldPrice = f1 as String?
                val priceInfo = f2 as String?
                val discount = f3 as String?
                BenefitTagsKt.ProductPrice(price, oldPrice, priceInfo, discount, p1 as Composer, Updater.updateChangedFlags(1))
                Unit
            }
            22 -> {
                // Kind 22 wraps the inbox overview in a Scaffold. The top bar lambda captures
                // scope and title, and the content lambda captures the view model and the messages
                // state, each remembered under its constant key.
                val scope = f1 as CatalogScope
                val title = f0 as String
                val inboxOverviewViewModel = f2 as InboxOverviewViewModel
                val messagesState = f3 as State<*>
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // In this Scaffold call the top bar is the second argument and the content is
                    // the last; every other slot keeps its default.
                    ScaffoldKt.Scaffold_TvnljyQ(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1562700534,
                            `BrameScreenKt$$ExternalSyntheticLambda6`(19, scope, title),
                            composer
                        ),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1936832971,
                            `SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`(17, inboxOverviewViewModel, messagesState),
                            composer
                        ),
                        composer,
                        805306416,
                        509
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                // Kind 23 shows either the empty view or the last viewed products list, chosen by
                // whether products is empty on this run.
                val products = f0 as List<Any?>
                val route = f2 as LastViewedProductsRoute
                val scope = f1 as CatalogScope
                val lastViewedProductsViewModel = f3 as LastViewedProductsViewModel
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The two branches open replace groups with different keys. Switching between
                    // empty and non-empty drops the other branch's remembered callbacks instead of
                    // reusing mismatched slots.
                    if (products.isEmpty()) {
                        composer.startReplaceGroup(-1992238710)
                        // The screen view is tracked only in the empty branch, with type empty and
                        // the route's deeplink URL; the non-empty branch tracks nothing here.
                        UStringsKt.TrackScreenView(
                            "lastViewedProducts",
                            HandlerCompat.filterNotNullValues(
                                mapOf(
                                    "type" to "empty",
                                    "deeplinkUrl" to route.url,
                                )
                            ),
                            composer,
                            6,
                            0
                        )
                        val changedInstance = composer.changedInstance(lastViewedProductsViewModel)
                        var onEmptyAction = composer.rememberedValue()
                        if (changedInstance || onEmptyAction === empty) {
                            onEmptyAction =
                                `LastViewedProductsKt$$ExternalSyntheticLambda1`(lastViewedProductsViewModel, 0)
                            composer.updateRememberedValue(onEmptyAction)
                        }
                        // The empty view receives a remembered callback keyed on the view model
                        // instance.
                        io.ktor.util.TextKt.EmptyView(scope, onEmptyAction as Function0<Unit>, composer, 8)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1991741191)
                        // Four callbacks, each remembered separately and keyed only on the view
                        // model instance. The click and remove handlers come from the same lambda
                        // class and are told apart by the trailing 0 and 2.
                        val productClickChanged = composer.changedInstance(lastViewedProductsViewModel)
                        var onProductClick = composer.rememberedValue()
                        if (productClickChanged || onProductClick === empty) {
                            onProductClick = `LastViewedProductsKt$$ExternalSyntheticLambda2`(lastViewedProductsViewModel, 0)
                            composer.updateRememberedValue(onProductClick)
                        }
                        val wishlistChanged = composer.changedInstance(lastViewedProductsViewModel)
                        var onWishlistToggle = composer.rememberedValue()
                        if (wishlistChanged || onWishlistToggle === empty) {
                            onWishlistToggle = `LastViewedProductsKt$$ExternalSyntheticLambda3`(lastViewedProductsViewModel)
                            composer.updateRememberedValue(onWishlistToggle)
                        }
                        val removeChanged = composer.changedInstance(lastViewedProductsViewModel)
                        var onProductRemove = composer.rememberedValue()
                        if (removeChanged || onProductRemove === empty) {
                            onProductRemove = `LastViewedProductsKt$$ExternalSyntheticLambda2`(lastViewedProductsViewModel, 2)
                            composer.updateRememberedValue(onProductRemove)
                        }
                        val clearChanged = composer.changedInstance(lastViewedProductsViewModel)
                        var onClearAll = composer.rememberedValue()
                        if (clearChanged || onClearAll === empty) {
                            onClearAll =
                                `LastViewedProductsKt$$ExternalSyntheticLambda1`(lastViewedProductsViewModel, 2)
                            composer.updateRememberedValue(onClearAll)
                        }
                        AutoCloseableKt.LastViewedProductsScreen(
                            scope,
                            products,
                            onProductClick as Function1<Any?, Unit>,
                            onWishlistToggle as Function2<Any?, Any?, Unit>,
                            onProductRemove as Function1<Any?, Unit>,
                            onClearAll as Function0<Unit>,
                            composer,
                            8
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                // Kind 24 forwards a lazy item scope and one product, with its click and wishlist
                // callbacks, to ProductRow.
                DimensionKt.ProductRow(
                    f0 as LazyItemScopeImpl,
                    f1 as LastViewedProduct,
                    f2 as Function1<Any?, Unit>,
                    f3 as Function2<Any?, Any?, Unit>,
                    p1 as Composer,
                    Updater.updateChangedFlags(1)
                )
                Unit
            }
            25 -> {
                // Kind 25 shows a text button with fixed content. Its click handler captures the
                // view model, link callback, context and result callback.
                val viewModel = f0 as FenmeniaLinkToSystemSettingsDialogViewModel
                val onLinkClick = f1 as Function1<Any?, Unit>
                val context = f2 as Context
                val onResult = f3 as Function1<Any?, Unit>
                val flags = p2 as Int
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // All four values key the handler, and or keeps every changed call running so
                    // the four slots stay in order.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(onLinkClick) or
                        composer.changedInstance(context) or composer.changed(onResult)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = `ComposerImpl$$ExternalSyntheticLambda0`(viewModel, onLinkClick, context, onResult, 9)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        FenmeniaLinkToSystemSettingsDialogKt.`_lambda$_828433996`,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 26 and 27 delegate to the private helpers above, which read the fields and
            // flags just as an inline branch would.
            26 -> pushPromotionContent(p1, p2)
            27 -> channelIdText(p1, p2)
            28 -> {
                // Kind 28 forwards the title, subtitle, login callback and content lambda to
                // LoginBenefits with a flags value of its own.
                val title = f0 as String
                val subtitle = f1 as String
                val onLoginClick = f2 as Function0<Unit>
                val content = f3 as Function3<Any?, Any?, Any?, Unit>
                de.fenmenia.nga.ui.components.ButtonsKt.LoginBenefits(
                    title,
                    subtitle,
                    onLoginClick,
                    content,
                    p1 as Composer,
                    Updater.updateChangedFlags(24961)
                )
                Unit
            }
            else -> {
                // Any kind not matched above, negative values included, lands here. f0 must be an
                // ArrayList specifically, so any other List implementation fails the cast.
                DetailsViewKt.DetailsView(
                    f0 as ArrayList<Any?>,
                    f1 as VideoFeedContract.State,
                    f2 as Function1<Any?, Unit>,
                    f3 as Modifier,
                    p1 as Composer,
                    Updater.updateChangedFlags(3073)
                )
                Unit
            }
        }
    }
}
