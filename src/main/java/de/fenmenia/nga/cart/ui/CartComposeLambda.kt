/*
 * Runs one of thirteen composable bodies, or a channel cleanup step, from a single invoke chosen
 * by classId, with the values each body needs captured in first, second and third. In the
 * composable branches p2 is the ComposerImpl and p3 the changed bitmask, while p1 carries the
 * branch input, such as a state object, a RowScope, PaddingValues or an Either, and some branches
 * ignore it. Most branches first use the bitmask to decide whether to run or call skipToGroupEnd.
 * They then cache callbacks through rememberedValue and updateRememberedValue, and open and close
 * composer groups and layout nodes in strict pairs. The work goes on to shared screens such as
 * scaffolds, web views, error and loading handlers and list items. Any classId outside zero to
 * twelve treats first as an undelivered channel element.
 */
package de.fenmenia.nga.cart.ui

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.material.AppBarKt
import androidx.compose.material.`AppBarKt$$ExternalSyntheticLambda5`
import androidx.compose.material.ButtonKt
import androidx.compose.material.ContentAlphaKt
import androidx.compose.material.`DrawerKt$$ExternalSyntheticLambda1`
import androidx.compose.material.TextKt
import androidx.compose.material.Typography
import androidx.compose.material.TypographyKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.OpaqueKey
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.paging.`PageFetcher$flow$1$2$1`
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda3`
import coil3.compose.`SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`
import coil3.util.UtilsKt
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.customer.LoginState
import com.ralnenix.ogkit.inbox.ui.InboxMessageState
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.search.ui.SearchHintKt
import com.ralnenix.ogkit.search.ui.`SearchHistoryKt$$ExternalSyntheticLambda3`
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.compose.CoilUtilsKt
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.resilience.ErrorHandlingKt
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.ui.WebScreenKt
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.urbanairship.`Airship$$ExternalSyntheticLambda1`
import de.fenmenia.nga.cart.CartRoute
import de.fenmenia.nga.consent.ConsentContract
import de.fenmenia.nga.consent.ConsentViewModel
import de.fenmenia.nga.foryou.ui.ForYouViewModel
import de.fenmenia.nga.inbox.ui.`InboxMessageScreenKt$$ExternalSyntheticLambda0`
import de.fenmenia.nga.inbox.ui.`InboxMessageScreenKt$$ExternalSyntheticLambda1`
import de.fenmenia.nga.inbox.ui.components.InboxInfoKt
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract
import de.fenmenia.nga.mybonprix.ui.`SettingsScreenKt$$ExternalSyntheticLambda9`
import de.fenmenia.nga.mybonprix.ui.SettingsViewModel
import de.fenmenia.nga.mybonprix.ui.components.GreetingKt
import de.fenmenia.nga.ui.components.ButtonsKt
import de.fenmenia.nga.videofeed.ui.DetailsViewFonts
import de.fenmenia.nga.videofeed.ui.DetailsViewKt
import de.fenmenia.nga.videofeed.ui.VideoFeedContract
import de.fenmenia.nga.wishlist.WishlistRoute
import de.fenmenia.nga.wishlist.ui.`EmptyStateScreenKt$$ExternalSyntheticLambda3`
import de.fenmenia.nga.wishlist.ui.WishListState
import de.fenmenia.nga.wishlist.ui.WishlistViewModel
import io.ktor.utils.io.`ByteWriteChannelKt$close$1`
import kotlin.reflect.KFunction
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.BufferedChannelKt
import kotlinx.coroutines.internal.InlineList
import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.selects.SelectInstance
import okio.internal.`ResourceFileSystem$$ExternalSyntheticLambda0`
import org.koin.compose.KoinApplicationKt
import org.koin.viewmodel.CreationExtrasExtKt
import org.koin.viewmodel.GetViewModelKt
import pl.fenmenia.R
import kotlin.text.RegexKt
import kotlin.text.UStringsKt

/**
 * Shared body of several composable lambdas; [classId] selects which one runs and
 * [first], [second] and [third] hold the values it captured.
 */
class CartComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Secondary constructor for callers that pass a CatalogScope first. It stores the scope in
     * second and the other value in first, so the branches that read second as CatalogScope (0, 3,
     * 5, 6, 9 and 12) see the same field layout whichever constructor built the instance.
     */
    constructor(scope: CatalogScope, first: Any?, third: Any?, classId: Int) : this(
        first,
        scope,
        third,
        classId
    )

    /**
     * Receives p1 as the branch input, p2 as the composer and p3 as the changed flags. Each branch
     * casts its fields to fixed types, so a classId and its three captured values must always be
     * chosen together. A mismatch throws ClassCastException on the first call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Composer.Empty is what rememberedValue returns for a slot that has never been written.
        // Comparing against it by identity tells a first composition apart from a slot that
        // already holds a cached callback.
        val policy = Composer.Empty
        // Each branch value selects a fixed body with fixed casts. Giving an existing instance a
        // different classId would run a body that expects other field types.
        when (classId) {
            // Cart screen: shows a scaffold when the cart state reports isEmpty and a web view
            // screen otherwise. The cart state arrives as p1 on each call, and the view model and
            // route are captured.
            0 -> {
                val cartViewModel = first as CartViewModel
                val scope = second as CatalogScope
                val cartRoute = third as CartRoute
                val cartState = p1 as CartState
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                // When the two low bits of p3 are zero, the caller has not said whether p1
                // changed. The composer then compares cartState with its stored value and records
                // 4 for changed or 2 for unchanged. Example: p3 = 0 with an equal state gives 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(cartState)) 4 else 2)
                }
                // The second argument is false only when the bits under 0x13 equal 18, which means
                // the unchanged marker 2 and bit 16 are set and bit 1 is clear. With p3 = 16 and
                // an equal state the flags become 18, so shouldExecute may skip; p3 = 0 gives 2
                // and the body runs.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // The two arms open different replace-group keys. When the cart switches
                    // between empty and non-empty, the old subtree is replaced instead of having
                    // its slots reused by the other arm.
                    if (cartState.isEmpty) {
                        composer.startReplaceGroup(-190386860)
                        val event = Lifecycle.Event.ON_RESUME
                        // The resume callback is rebuilt only when the view model instance differs
                        // from the one last recorded, or when nothing is stored yet. Otherwise the
                        // stored object is reused, so OnLifecycleEvent receives the same callback
                        // instance across recompositions.
                        val changedInstance = composer.changedInstance(cartViewModel)
                        var onResume = composer.rememberedValue()
                        if (changedInstance || onResume === policy) {
                            onResume = `CartKt$$ExternalSyntheticLambda3`(0, cartViewModel)
                            composer.updateRememberedValue(onResume)
                        }
                        // Passes the remembered callback, built from cartViewModel, together with
                        // Lifecycle.Event.ON_RESUME to OnLifecycleEvent.
                        CoilUtilsKt.OnLifecycleEvent(event, onResume as Function0<Unit>, composer, 6)
                        // The scaffold gets two composable lambdas remembered under fixed keys:
                        // one built from scope, and one from cartRoute, cartState and
                        // cartViewModel. rememberComposableLambda returns the same lambda object
                        // across recompositions and only updates what it captures, so the scaffold
                        // does not see a new parameter each time.
                        CoilUtilsKt.OGKitScaffold_QPuc2h0(
                            scope,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -114199173,
                                `CartKt$$ExternalSyntheticLambda4`(scope, 0, 0.toByte()),
                                composer
                            ),
                            null,
                            null,
                            null,
                            0L,
                            0L,
                            false,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                1053682589,
                                `CartKt$$ExternalSyntheticLambda5`(cartRoute, cartState, cartViewModel, 0),
                                composer
                            ),
                            composer,
                            392,
                            509
                        )
                        // Closes the replace group opened for the empty arm. Every
                        // startReplaceGroup in this method is paired with one end(false) on the
                        // same path, and an unbalanced pair would leave the composer's group stack
                        // out of step.
                        composer.end(false)
                    } else {
                        // Opens two groups: the outer one for this arm and an inner one around the
                        // view model lookup. The inner group is closed before WebViewScreen is
                        // called.
                        composer.startReplaceGroup(-189226034)
                        composer.startReplaceGroup(-1614864554)
                        // A missing LocalViewModelStoreOwner throws IllegalStateException during
                        // composition, so this arm requires a ViewModelStoreOwner to be provided
                        // above it.
                        val current = LocalViewModelStoreOwner.getCurrent(composer)
                            ?: throw IllegalStateException(
                                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            )
                        val defaultExtras = CreationExtrasExtKt.defaultExtras(current)
                        val koinScope = KoinApplicationKt.currentKoinScope(composer)
                        // Koin resolves WebFragmentViewModel in the owner's ViewModelStore, using
                        // the owner's default creation extras and the current Koin scope. Repeated
                        // compositions under the same owner therefore get the view model already
                        // kept in that store instead of a new one.
                        val resolveViewModel = GetViewModelKt.resolveViewModel(
                            WebFragmentViewModel::class,
                            current.viewModelStore,
                            defaultExtras,
                            null,
                            koinScope,
                            null
                        )
                        composer.end(false)
                        // The web view screen takes the catalog scope and the resolved view model,
                        // and its four optional parameters are left null.
                        WebScreenKt.WebViewScreen(
                            scope,
                            resolveViewModel as WebFragmentViewModel,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            72,
                            30
                        )
                        // Closes the outer group of the non-empty arm, after the inner lookup
                        // group was closed above.
                        composer.end(false)
                    }
                } else {
                    // Skipping leaves the previously emitted content in place and moves the
                    // composer past this group without running the body.
                    composer.skipToGroupEnd()
                }
            }

            // Bar layout with three parts: an optional leading content in its own row, a weighted
            // title row, and trailing content, all vertically centred. p1 is the enclosing
            // RowScope the parts are placed in.
            1 -> {
                // A null first means there is no leading content, and this choice picks between a
                // spacer and a leading row below.
                val function2 = first as Function2<Composer, Int, Unit>?
                val composableLambdaImpl = second as ComposableLambdaImpl
                val composableLambdaImpl2 = third as ComposableLambdaImpl
                val rowScope = p1 as RowScope
                val composer2 = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    // Same unknown-flag check as the cart branch, applied to the RowScope.
                    changedFlags = changedFlags or (if (composer2.changed(rowScope)) 4 else 2)
                }
                if (composer2.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val invocation2: OpaqueKey = ComposerKt.invocation
                    val alignment = Alignment.CenterVertically
                    // Without leading content, only a Spacer sized by TitleInsetWithoutIcon is
                    // emitted in its place.
                    if (function2 == null) {
                        composer2.startReplaceGroup(-1394361313)
                        OffsetKt.Spacer(composer2, AppBarKt.TitleInsetWithoutIcon)
                        composer2.end(false)
                    } else {
                        composer2.startReplaceGroup(-1394295686)
                        val iconModifier = AppBarKt.TitleIconModifier
                        // The leading row uses a start-arranged, vertically centred row measure
                        // policy inside TitleIconModifier.
                        val iconMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, alignment, composer2, 48)
                        val iconKeyHash = Updater.getCurrentCompositeKeyHash(composer2)
                        val iconLocalMap = composer2.currentCompositionLocalScope()
                        val iconMaterialized = AbsoluteAlignment.materializeModifier(composer2, iconModifier)
                        val iconConstructor = ComposeUiNode.Constructor
                        // Opens a reusable layout node by hand. When the composer is inserting, a
                        // new node is created with ComposeUiNode.Constructor; otherwise the node
                        // already at this position is reused.
                        composer2.startReusableNode()
                        if (composer2.inserting) {
                            composer2.createNode(iconConstructor)
                        } else {
                            composer2.useNode()
                        }
                        // The measure policy, composition locals and modifier are written through
                        // Updater.set_impl, which applies a value to the node only when inserting
                        // or when it differs from the stored one.
                        Updater.set_impl(composer2, iconMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer2, iconLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val iconSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The composite key hash is written only when the node is new or the
                        // stored hash differs, so an unchanged node is not updated on every
                        // recomposition.
                        if (composer2.inserting || composer2.rememberedValue() != iconKeyHash) {
                            `IntIntPair$$ExternalSyntheticOutline0`.m(iconKeyHash, composer2, iconKeyHash, iconSetKeyHash)
                        }
                        Updater.set_impl(composer2, iconMaterialized, ComposeUiNode.SetModifier)
                        // The leading content runs with LocalContentAlpha provided as the high
                        // alpha from ButtonKt.getHigh.
                        Updater.CompositionLocalProvider(
                            ContentAlphaKt.LocalContentAlpha.`defaultProvidedValue$runtime`(ButtonKt.getHigh(composer2)),
                            function2,
                            composer2,
                            8
                        )
                        // end(true) closes the layout node opened with startReusableNode, and
                        // end(false) then closes the replace group. The order has to mirror the
                        // order in which they were opened.
                        composer2.end(true)
                        composer2.end(false)
                    }
                    // The title row's modifier is built by rowScope.weight from
                    // FillWholeMaxHeight. It then goes through the same manual node setup as the
                    // leading row.
                    val element = SizeKt.FillWholeMaxHeight
                    Modifier.then(element)
                    val titleModifier = rowScope.weight(element)
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, alignment, composer2, 48)
                    val keyHash = Updater.getCurrentCompositeKeyHash(composer2)
                    val localMap = composer2.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer2, titleModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(constructor)
                    } else {
                        composer2.useNode()
                    }
                    Updater.set_impl(composer2, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer2, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                        `IntIntPair$$ExternalSyntheticOutline0`.m(keyHash, composer2, keyHash, setKeyHash)
                    }
                    Updater.set_impl(composer2, materialized, ComposeUiNode.SetModifier)
                    // The title content, wrapped around composableLambdaImpl, runs under the h6
                    // style read from LocalTypography. Text inside it takes that style unless it
                    // sets its own.
                    TextKt.ProvideTextStyle(
                        (composer2.consume(TypographyKt.LocalTypography) as Typography).h6,
                        Expect_jvmKt.rememberComposableLambda(
                            1206983395,
                            `AppBarKt$$ExternalSyntheticLambda5`(composableLambdaImpl, 0, 0.toByte()),
                            composer2
                        ),
                        composer2,
                        48
                    )
                    // Closes the title row node before the trailing content, so the trailing
                    // content is emitted into the enclosing RowScope and not inside the title row.
                    composer2.end(true)
                    // The trailing content, wrapped around composableLambdaImpl2, runs with the
                    // medium content alpha from ButtonKt.getMedium. Because it is emitted after
                    // the title row, it follows the title in the outer row.
                    Updater.CompositionLocalProvider(
                        ContentAlphaKt.LocalContentAlpha.`defaultProvidedValue$runtime`(ButtonKt.getMedium(composer2)),
                        Expect_jvmKt.rememberComposableLambda(
                            -1033635954,
                            `AppBarKt$$ExternalSyntheticLambda5`(composableLambdaImpl2, 3, 0.toByte()),
                            composer2
                        ),
                        composer2,
                        56
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
            }

            // Checkout web view. p1 is unused; first is the checkout view model, second the
            // padding, and third a no-argument callback that the web view callback captures.
            2 -> {
                val checkoutWebFragmentViewModel = first as CheckoutWebFragmentViewModel
                val paddingValues = second as PaddingValues
                val function0 = third as Function0<Unit>
                val composer = p2 as ComposerImpl
                val changedFlags = p3 as Int
                // No changed check on p1 happens here, so the mask is 0x11 and the test is against
                // 16. p3 = 16 gives false and allows a skip, while p3 = 0 or 17 gives true and the
                // body runs.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val modifier = CoilUtilsKt.applyAndConsumePaddings(Modifier, paddingValues)
                    // The non-short-circuit or makes both changed calls run every time. Each call
                    // reads and advances a composer slot, so skipping the second one when the
                    // first is true would shift every later slot.
                    val changed = composer.changedInstance(checkoutWebFragmentViewModel) or composer.changed(function0)
                    var webViewCallback = composer.rememberedValue()
                    if (changed || webViewCallback === policy) {
                        // Rebuilt when either the view model instance or function0 changed, so the
                        // web view gets a callback that captures the current pair.
                        webViewCallback = `Airship$$ExternalSyntheticLambda1`(8, checkoutWebFragmentViewModel, function0)
                        composer.updateRememberedValue(webViewCallback)
                    }
                    // The web view receives the checkout view model, the padded modifier, the
                    // remembered callback and the fixed string "Checkout", and the remaining
                    // optional parameters stay null.
                    OGKitWebView(
                        checkoutWebFragmentViewModel,
                        modifier,
                        null,
                        webViewCallback as Function1<Any?, Unit>,
                        null,
                        null,
                        "Checkout",
                        composer,
                        1572864,
                        52
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Inbox error screen, where p1 is an Either passed to ErrorHandling. This branch has
            // no skip check, so the retry lookup and the ErrorHandling call run on each
            // invocation.
            3 -> {
                val scope = second as CatalogScope
                val inboxMessageViewModel = first as InboxMessageViewModel
                val paddingValues = third as PaddingValues
                val either = p1 as Either<*>
                val composer = p2 as ComposerImpl
                val changedFlags = p3 as Int
                val invocation: OpaqueKey = ComposerKt.invocation
                // The retry callback depends only on the view model instance, so a recomposition
                // with a new Either reuses the stored callback.
                val changedInstance = composer.changedInstance(inboxMessageViewModel)
                var onRetry = composer.rememberedValue()
                if (changedInstance || onRetry === policy) {
                    onRetry = `InboxMessageScreenKt$$ExternalSyntheticLambda0`(inboxMessageViewModel, 1)
                    composer.updateRememberedValue(onRetry)
                }
                // ErrorHandling gets the scope, the Either, the retry callback and two remembered
                // content lambdas: one built from scope, and one from the view model and padding.
                // The flags shift p3 left by three and keep 0x70, which moves the bits this lambda
                // received for p1 to the field of ErrorHandling's second parameter. For example,
                // p3 = 4 adds 32 and p3 = 2 adds 16.
                ErrorHandlingKt.ErrorHandling(
                    scope,
                    either,
                    onRetry as Function1<Any?, Unit>,
                    Expect_jvmKt.rememberComposableLambda(
                        687052575,
                        `InboxMessageScreenKt$$ExternalSyntheticLambda1`(scope, 1),
                        composer
                    ),
                    Expect_jvmKt.rememberComposableLambda(
                        -1358804870,
                        `SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`(8, inboxMessageViewModel, paddingValues),
                        composer
                    ),
                    composer,
                    0x36008 or ((changedFlags shl 3) and 0x70),
                    4
                )
            }

            // Search history chips. first is a list of query strings, and second and third are the
            // click and delete handlers. One SearchChip is emitted per query in list order, and an
            // empty list emits nothing.
            4 -> {
                val queries = first as List<*>
                val onChipClick = second as Function1<Any?, Unit>
                val onChipDelete = third as Function1<Any?, Unit>
                val composer = p2 as ComposerImpl
                val changedFlags = p3 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // Remembered slots here are positional. Each iteration makes the same sequence
                    // of changed and rememberedValue calls, so chips are matched to stored
                    // callbacks by list index, and a query that moves to another index gets both
                    // callbacks rebuilt.
                    for (item in queries) {
                        // Each element must be a String; any other element makes this cast throw.
                        val query = item as String
                        // Both changed calls run through the non-short-circuit or, which keeps the
                        // slot sequence fixed whether or not onChipClick changed.
                        val changedClick = composer.changed(onChipClick) or composer.changed(query)
                        var clickAction = composer.rememberedValue()
                        if (changedClick || clickAction === policy) {
                            // The click callback captures onChipClick and the query and is rebuilt
                            // when either changes. The delete callback below is built the same way
                            // with onChipDelete.
                            clickAction = `SearchHistoryKt$$ExternalSyntheticLambda3`(onChipClick, query, 0)
                            composer.updateRememberedValue(clickAction)
                        }
                        val onClick = clickAction as Function0<Unit>
                        val changedDelete = composer.changed(onChipDelete) or composer.changed(query)
                        var deleteAction = composer.rememberedValue()
                        if (changedDelete || deleteAction === policy) {
                            deleteAction = `SearchHistoryKt$$ExternalSyntheticLambda3`(onChipDelete, query, 1)
                            composer.updateRememberedValue(deleteAction)
                        }
                        SearchHintKt.SearchChip(query, onClick, deleteAction as Function0<Unit>, composer, 0)
                    }
                    val invocation2: OpaqueKey = ComposerKt.invocation
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Generic error screen with retry. first is a no-argument retry callback, and, as in
            // the inbox error branch, there is no skip check.
            5 -> {
                val scope = second as CatalogScope
                val onRetryClick = first as Function0<Unit>
                val paddingValues = third as PaddingValues
                val either = p1 as Either<*>
                val composer = p2 as ComposerImpl
                val changedFlags = p3 as Int
                val invocation: OpaqueKey = ComposerKt.invocation
                val changed = composer.changed(onRetryClick)
                var onRetry = composer.rememberedValue()
                if (changed || onRetry === policy) {
                    // The remembered callback wraps onRetryClick and is rebuilt only when a
                    // different onRetryClick is passed.
                    onRetry = `RoomDatabase$$ExternalSyntheticLambda3`(11, onRetryClick)
                    composer.updateRememberedValue(onRetry)
                }
                // Unlike the inbox branch, the third argument is null here, and only one content
                // lambda is built, from scope and padding. p1's flag bits are forwarded the same
                // way, so p3 = 4 adds 32 to 0x30008.
                ErrorHandlingKt.ErrorHandling(
                    scope,
                    either,
                    onRetry as Function1<Any?, Unit>,
                    null,
                    Expect_jvmKt.rememberComposableLambda(
                        289113286,
                        `SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`(12, scope, paddingValues),
                        composer
                    ),
                    composer,
                    0x30008 or ((changedFlags shl 3) and 0x70),
                    12
                )
            }

            // Consent banner: reads the current ConsentContract.State from the captured state
            // holder and passes it with a remembered action to ConsentBannerView. p1 and p3 are
            // unused.
            6 -> {
                val scope = second as CatalogScope
                val consentViewModel = first as ConsentViewModel
                val consentState: State<*> = third as MutableState<*>
                val composer = p2 as ComposerImpl
                val invocation: OpaqueKey = ComposerKt.invocation
                // Reading value during composition records a state read, so a change to the
                // consent state makes this body run again with the new value.
                val value = consentState.value as ConsentContract.State
                val changedInstance = composer.changedInstance(consentViewModel)
                var onConsentAction = composer.rememberedValue()
                if (changedInstance || onConsentAction === policy) {
                    // The action is built from the consent view model and cached until a different
                    // view model instance arrives.
                    onConsentAction = `CartKt$$ExternalSyntheticLambda0`(14, consentViewModel)
                    composer.updateRememberedValue(onConsentAction)
                }
                UStringsKt.ConsentBannerView(
                    scope,
                    value,
                    onConsentAction as Function1<Any?, Unit>,
                    null,
                    null,
                    composer,
                    8
                )
            }

            // For-you screen, where p1 is PaddingValues. LoadingHandling gets the current loading
            // state, a modifier padded by those values, and content built from scope and the view
            // model.
            7 -> {
                val loadingState = first as State<*>
                val scope = second as CatalogScope
                val forYouViewModel = third as ForYouViewModel
                val paddingValues = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    // PaddingValues is compared by equality, so an equal new instance still lets
                    // the body be skipped.
                    changedFlags = changedFlags or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // loadingState.value is read inside composition, so a new loading state
                    // recomposes this branch. The value must be a LoadingState or the cast throws.
                    io.ktor.util.TextKt.LoadingHandling(
                        loadingState.value as LoadingState,
                        OffsetKt.padding(Modifier, paddingValues),
                        Expect_jvmKt.rememberComposableLambda(
                            -419376360,
                            `SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`(15, scope, forYouViewModel),
                            composer
                        ),
                        composer,
                        384,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Inbox message detail, where p1 is the InboxMessageState. The detail content comes
            // from that state and receives three function references on the view model. A
            // confirmation dialog is added while the captured dialogVisible flag is true.
            8 -> {
                val inboxMessageViewModel = first as InboxMessageViewModel
                val paddingValues = second as PaddingValues
                val dialogVisible = third as MutableState<*>
                val uiState = p1 as InboxMessageState
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    // Bit 8 of p3 selects how p1 is compared: when it is clear, changed compares
                    // by equality; when it is set, changedInstance compares by identity. Either
                    // result then sets 4 or 2, as in the other branches.
                    val stateChanged = if ((changedFlags and 8) == 0) {
                        composer.changed(uiState)
                    } else {
                        composer.changedInstance(uiState)
                    }
                    changedFlags = changedFlags or (if (stateChanged) 4 else 2)
                }
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // detailContent is read from the message detail on each run, so a new state
                    // can bring a different content composable.
                    val detailContent = uiState.messageDetail.detailContent
                    // Each of the three references is cached in its own slot and rebuilt only when
                    // the view model instance changes. The detail content therefore receives the
                    // same function objects across recompositions.
                    val changedNavigate = composer.changedInstance(inboxMessageViewModel)
                    var navigateTo = composer.rememberedValue()
                    if (changedNavigate || navigateTo === policy) {
                        // Builds a function reference to navigateTo on the view model, carrying
                        // the method's name and JVM signature. It is stored in the slot before
                        // being used, so later recompositions read it back instead of building it
                        // again.
                        val navigateToReference = `ByteWriteChannelKt$close$1`(
                            1,
                            inboxMessageViewModel,
                            InboxMessageViewModel::class.java,
                            "navigateTo",
                            "navigateTo(Landroid/net/Uri;)V",
                            0,
                            21
                        )
                        composer.updateRememberedValue(navigateToReference)
                        navigateTo = navigateToReference
                    }
                    // The references are passed on typed as KFunction.
                    val navigateToFunction = navigateTo as KFunction<*>
                    val changedHideLoading = composer.changedInstance(inboxMessageViewModel)
                    var hideLoading = composer.rememberedValue()
                    if (changedHideLoading || hideLoading === policy) {
                        // Same construction for hideLoading, a no-argument method, and for
                        // showError below.
                        val hideLoadingReference = `PageFetcher$flow$1$2$1`(
                            0,
                            inboxMessageViewModel,
                            InboxMessageViewModel::class.java,
                            "hideLoading",
                            "hideLoading()V",
                            0,
                            16
                        )
                        composer.updateRememberedValue(hideLoadingReference)
                        hideLoading = hideLoadingReference
                    }
                    val hideLoadingFunction = hideLoading as KFunction<*>
                    val changedShowError = composer.changedInstance(inboxMessageViewModel)
                    var showError = composer.rememberedValue()
                    if (changedShowError || showError === policy) {
                        val showErrorReference = `PageFetcher$flow$1$2$1`(
                            0,
                            inboxMessageViewModel,
                            InboxMessageViewModel::class.java,
                            "showError",
                            "showError()V",
                            0,
                            17
                        )
                        composer.updateRememberedValue(showErrorReference)
                        showError = showErrorReference
                    }
                    // Calls the detail content with the navigate, hide-loading and show-error
                    // references, followed by the padding and the composer.
                    detailContent.invoke(
                        navigateToFunction,
                        hideLoadingFunction,
                        showError as KFunction<*>,
                        paddingValues,
                        composer,
                        0
                    )
                    // Reading dialogVisible.value here records a state read, so toggling the flag
                    // recomposes this branch and adds or removes the dialog.
                    if (dialogVisible.value as Boolean) {
                        composer.startReplaceGroup(-331642395)
                        // The dismiss callback has no key and is built only the first time this
                        // group is composed. It captures the dialogVisible state object itself.
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss === policy) {
                            onDismiss = `TooltipKt$$ExternalSyntheticLambda1`(dialogVisible, 11)
                            composer.updateRememberedValue(onDismiss)
                        }
                        val dismissAction = onDismiss as Function0<Unit>
                        val changedConfirm = composer.changedInstance(inboxMessageViewModel)
                        var onConfirm = composer.rememberedValue()
                        if (changedConfirm || onConfirm === policy) {
                            // The confirm callback is built from the view model and rebuilt when a
                            // different instance arrives.
                            onConfirm = `ResourceFileSystem$$ExternalSyntheticLambda0`(1, inboxMessageViewModel)
                            composer.updateRememberedValue(onConfirm)
                        }
                        InboxInfoKt.ConfirmationDialog(dismissAction, onConfirm as Function0<Unit>, composer, 6)
                        composer.end(false)
                    } else {
                        // The false arm still opens and closes an empty group under its own key,
                        // so a group exists at this position in both cases.
                        composer.startReplaceGroup(-331260878)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Settings screen, where p1 is PaddingValues. The content lambda is built from scope,
            // the settings view model and the captured settings state.
            9 -> {
                val scope = second as CatalogScope
                val settingsViewModel = first as SettingsViewModel
                val settingsState = third as State<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val modifier4 = Modifier
                    // LargeScreenContainer gets two modifiers. The first adds a vertical scroll
                    // whose ScrollState is remembered, so the scroll position survives
                    // recompositions. The second pads by paddingValues and then consumes those
                    // insets for descendants.
                    CoilUtilsKt.LargeScreenContainer(
                        ImageKt.`verticalScroll$default`(
                            modifier4,
                            ImageKt.rememberScrollState(composer),
                            false,
                            14
                        ),
                        OffsetKt.consumeWindowInsets(
                            OffsetKt.padding(modifier4, paddingValues),
                            paddingValues
                        ),
                        false,
                        false,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -130834273,
                            `SettingsScreenKt$$ExternalSyntheticLambda9`(scope, settingsViewModel, settingsState, 1),
                            composer
                        ),
                        composer,
                        196608,
                        28
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Account section list. first is the login state, second the section state with one
            // flag per entry, and third a navigation handler that each entry's click callback
            // captures.
            10 -> {
                val loginState = first as LoginState
                val myAccountSectionState = second as MyFenmeniaContract.MyAccountSectionState
                val showOverview = myAccountSectionState.showOverview
                val navHost = third as Function1<Any?, Unit>
                val composer = p2 as ComposerImpl
                val changedFlags = p3 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // Overview, personal data, order history, invoices and coupons appear only
                    // when the login state is not LoggedOut. The for-you entry below is outside
                    // this check and depends only on showForYou.
                    if (loginState != LoginState.LoggedOut) {
                        composer.startReplaceGroup(1394498877)
                        // When shown, the overview entry carries the mybonprix_sectionMyAccount
                        // section title. Each entry opens its own group key, and a hidden entry
                        // opens and closes an empty group under a different key.
                        if (showOverview) {
                            composer.startReplaceGroup(1394468652)
                            val title = RegexKt.stringResource(R.string.mybonprix_itemOverview, composer)
                            val changed = composer.changed(navHost)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick === policy) {
                                // Each entry's callback wraps navHost with a different tag (29
                                // here, 1 to 5 below) and is rebuilt only when a different navHost
                                // is passed.
                                onClick = `DrawerKt$$ExternalSyntheticLambda1`(29, navHost)
                                composer.updateRememberedValue(onClick)
                            }
                            // ListItem receives the title, the click callback, a test tag
                            // modifier, the section title and a fixed icon lambda from GreetingKt.
                            ButtonsKt.ListItem(
                                title,
                                onClick as Function0<Unit>,
                                TestTagKt.testTag(Modifier, "mybonprix_listItem_overview"),
                                null,
                                RegexKt.stringResource(R.string.mybonprix_sectionMyAccount, composer),
                                GreetingKt.`_lambda$_766736940`,
                                null,
                                composer,
                                196992,
                                72
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1395030837)
                            composer.end(false)
                        }
                        // The personal data entry carries the section title only when the overview
                        // entry is hidden, so the heading lands on the first of these two that is
                        // shown. With showOverview false and showPersonalData true, the heading is
                        // on the my-data item; with both true, it is on the overview item.
                        if (myAccountSectionState.showPersonalData) {
                            composer.startReplaceGroup(1395116955)
                            val title = RegexKt.stringResource(R.string.mybonprix_itemMyData, composer)
                            val changed = composer.changed(navHost)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick === policy) {
                                onClick = `EmptyStateScreenKt$$ExternalSyntheticLambda3`(1, navHost)
                                composer.updateRememberedValue(onClick)
                            }
                            val clickAction = onClick as Function0<Unit>
                            val modifier = TestTagKt.testTag(Modifier, "mybonprix_listItem_mydata")
                            val sectionTitle: String?
                            if (!showOverview) {
                                // The section title string is read inside its own group because
                                // stringResource is composable, and the other arm opens an empty
                                // group so both arms contribute one group.
                                composer.startReplaceGroup(1395668786)
                                sectionTitle = RegexKt.stringResource(R.string.mybonprix_sectionMyAccount, composer)
                                composer.end(false)
                            } else {
                                composer.startReplaceGroup(1395771489)
                                composer.end(false)
                                sectionTitle = null
                            }
                            ButtonsKt.ListItem(
                                title,
                                clickAction,
                                modifier,
                                null,
                                sectionTitle,
                                GreetingKt.`_lambda$_607116611`,
                                null,
                                composer,
                                196992,
                                72
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1396002997)
                            composer.end(false)
                        }
                        // Order history, invoices and coupons pass null as the section title.
                        if (myAccountSectionState.showOrderHistory) {
                            composer.startReplaceGroup(1396076467)
                            val title = RegexKt.stringResource(R.string.mybonprix_itemOrderHistory, composer)
                            val changed = composer.changed(navHost)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick === policy) {
                                onClick = `EmptyStateScreenKt$$ExternalSyntheticLambda3`(2, navHost)
                                composer.updateRememberedValue(onClick)
                            }
                            ButtonsKt.ListItem(
                                title,
                                onClick as Function0<Unit>,
                                TestTagKt.testTag(Modifier, "mybonprix_listItem_orderHistory"),
                                null,
                                null,
                                GreetingKt.`_lambda$_1644127012`,
                                null,
                                composer,
                                196992,
                                88
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1396570421)
                            composer.end(false)
                        }
                        if (myAccountSectionState.showInvoices) {
                            composer.startReplaceGroup(1396639675)
                            val title = RegexKt.stringResource(R.string.mybonprix_itemMyInvoices, composer)
                            val changed = composer.changed(navHost)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick === policy) {
                                onClick = `EmptyStateScreenKt$$ExternalSyntheticLambda3`(3, navHost)
                                composer.updateRememberedValue(onClick)
                            }
                            ButtonsKt.ListItem(
                                title,
                                onClick as Function0<Unit>,
                                TestTagKt.testTag(Modifier, "mybonprix_listItem_invoices"),
                                null,
                                null,
                                GreetingKt.`lambda$1613829883`,
                                null,
                                composer,
                                196992,
                                88
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1397125941)
                            composer.end(false)
                        }
                        if (myAccountSectionState.showCoupons) {
                            composer.startReplaceGroup(1397193211)
                            val changed = composer.changed(navHost)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick === policy) {
                                onClick = `EmptyStateScreenKt$$ExternalSyntheticLambda3`(4, navHost)
                                composer.updateRememberedValue(onClick)
                            }
                            // The coupons entry uses the fixed title "Meine Gutscheine" in place
                            // of a string resource.
                            ButtonsKt.ListItem(
                                "Meine Gutscheine",
                                onClick as Function0<Unit>,
                                TestTagKt.testTag(Modifier, "mybonprix_listItem_coupons"),
                                null,
                                null,
                                GreetingKt.`lambda$576819482`,
                                null,
                                composer,
                                196998,
                                88
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1397648725)
                            composer.end(false)
                        }
                        // Closes the logged-in group, after each entry group inside it has been
                        // closed.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1397658645)
                        composer.end(false)
                    }
                    // Shown for any login state whenever showForYou is set.
                    if (myAccountSectionState.showForYou) {
                        composer.startReplaceGroup(1397720366)
                        val title = RegexKt.stringResource(R.string.mybonprix_itemFYP, composer)
                        val changed = composer.changed(navHost)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === policy) {
                            onClick = `EmptyStateScreenKt$$ExternalSyntheticLambda3`(5, navHost)
                            composer.updateRememberedValue(onClick)
                        }
                        ButtonsKt.ListItem(
                            title,
                            onClick as Function0<Unit>,
                            TestTagKt.testTag(Modifier, "mybonprix_listItem_forYou"),
                            null,
                            null,
                            GreetingKt.`_lambda$_1330334856`,
                            null,
                            composer,
                            196992,
                            88
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1398157621)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Video feed details header: a full-width row holding DisplayChoice and an item count
            // text. p1 is unused.
            11 -> {
                val feedState = first as VideoFeedContract.State
                val onChoiceSelected = second as Function1<Any?, Unit>
                val items = third as ArrayList<*>
                val composer = p2 as ComposerImpl
                val changedFlags = p3 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val companion = Modifier
                    // The row fills the full width, and of its four paddings only the bottom one,
                    // 16, is given.
                    val fullWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    val spacing = 16f
                    val rowModifier = OffsetKt.`padding_qDBjuR0$default`(fullWidth, 0.0f, 0.0f, 0.0f, spacing, 7)
                    val arrangement = Arrangement.SpaceBetween
                    // SpaceBetween places the two children at opposite ends of the row, aligned to
                    // the top.
                    val measurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.Top, composer, 6)
                    // keyHash here comes from compositeKeyHashCode, and init_impl below writes it
                    // when the node is first created. reconcile_impl then runs
                    // ApplyOnDeactivatedNodeAssertion against the node.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    DetailsViewKt.DisplayChoice(feedState, onChoiceSelected, composer, 0)
                    // The count is the list size followed by " Artikel", so three items show "3
                    // Artikel" and an empty list shows "0 Artikel".
                    val countText = items.size.toString() + " Artikel"
                    val bodySmall = DetailsViewFonts.bodySmall
                    // The count text has 16 horizontal padding, is aligned through
                    // VerticalAlignElement, uses a fixed color and takes the
                    // DetailsViewFonts.bodySmall style.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(
                        countText,
                        OffsetKt.`padding_VpY3zN4$default`(companion, spacing, 0.0f, 2).then(VerticalAlignElement()),
                        ColorKt.Color(4282334782L),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        bodySmall,
                        composer,
                        384,
                        12582912,
                        131064
                    )
                    // Closes the row node opened with startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Wishlist screen, built like the cart branch. It shows a scaffold with a resume
            // callback when the wishlist state reports isEmpty, and otherwise a WebViewScreen with
            // a Koin-resolved WebFragmentViewModel.
            12 -> {
                val wishlistViewModel = first as WishlistViewModel
                val scope = second as CatalogScope
                val wishlistRoute = third as WishlistRoute
                val wishListState = p1 as WishListState
                val composer = p2 as ComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(wishListState)) 4 else 2)
                }
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    if (wishListState.isEmpty) {
                        composer.startReplaceGroup(-1300270764)
                        val event = Lifecycle.Event.ON_RESUME
                        val changedInstance = composer.changedInstance(wishlistViewModel)
                        var onResume = composer.rememberedValue()
                        if (changedInstance || onResume === policy) {
                            // The resume callback is built from the wishlist view model and cached
                            // until the instance changes.
                            onResume = `ResourceFileSystem$$ExternalSyntheticLambda0`(12, wishlistViewModel)
                            composer.updateRememberedValue(onResume)
                        }
                        CoilUtilsKt.OnLifecycleEvent(event, onResume as Function0<Unit>, composer, 6)
                        // The scaffold's two lambdas use their own keys and are built from scope,
                        // and from wishlistRoute, wishListState and wishlistViewModel.
                        CoilUtilsKt.OGKitScaffold_QPuc2h0(
                            scope,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -901966936,
                                `CartKt$$ExternalSyntheticLambda4`(scope, 16, 0.toByte()),
                                composer
                            ),
                            null,
                            null,
                            null,
                            0L,
                            0L,
                            false,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -953646646,
                                `CartKt$$ExternalSyntheticLambda5`(wishlistRoute, wishListState, wishlistViewModel, 3),
                                composer
                            ),
                            composer,
                            392,
                            509
                        )
                        composer.end(false)
                    } else {
                        // Same two-group structure as the cart's non-empty arm: the outer group is
                        // closed only after the inner lookup group.
                        composer.startReplaceGroup(-1299091679)
                        composer.startReplaceGroup(-1614864554)
                        val current = LocalViewModelStoreOwner.getCurrent(composer)
                            ?: throw IllegalStateException(
                                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            )
                        val defaultExtras = CreationExtrasExtKt.defaultExtras(current)
                        val koinScope = KoinApplicationKt.currentKoinScope(composer)
                        val resolveViewModel = GetViewModelKt.resolveViewModel(
                            WebFragmentViewModel::class,
                            current.viewModelStore,
                            defaultExtras,
                            null,
                            koinScope,
                            null
                        )
                        composer.end(false)
                        WebScreenKt.WebViewScreen(
                            scope,
                            resolveViewModel as WebFragmentViewModel,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            72,
                            30
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any classId other than zero to twelve takes this path, which does no composition
                // and ignores p1, p2 and p3. Here first is the element, second the channel and
                // third the select instance in progress.
                val channel = second as BufferedChannel<*>
                val selectInstance = third as SelectInstance<*>
                // Hand an element that was not delivered to the channel's undelivered-element handler.
                if (first !== BufferedChannelKt.CHANNEL_CLOSED) {
                    // The handler runs with the coroutine context of the select, and the cast
                    // requires the select instance to be a SelectImplementation.
                    InlineList.callUndeliveredElement(
                        channel.onUndeliveredElement,
                        first,
                        (selectInstance as SelectImplementation<*>).context
                    )
                }
            }
        }
        // Every branch falls through to here, so the result is always Unit.
        return Unit
    }
}
