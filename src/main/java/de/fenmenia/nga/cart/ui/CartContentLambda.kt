/*
 * Supplies the body content for four screens behind a single four-argument function type, choosing
 * the screen by classId and reading its captured route, state and view model from first, second
 * and third. For classIds 0, 1 and any value above 2, the call is a scaffold-style slot that
 * receives a CatalogScope, padding values, the composer and change flags. These branches decide
 * from those flags whether to recompose or skip. They then hand off to a container or loading
 * wrapper whose inner content is a separately remembered lambda. ClassId 2 is a pager page
 * renderer with no skip logic.
 */
package de.fenmenia.nga.cart.ui

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.OpaqueKey
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.compose.CoilUtilsKt
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.cart.CartRoute
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsLambda10
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsRoute
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsViewModel
import de.fenmenia.nga.productfeed.data.FeedResponse
import de.fenmenia.nga.productfeed.ui.components.FeedItemKt
import de.fenmenia.nga.videofeed.ui.VideofeedLambda5
import de.fenmenia.nga.wishlist.WishlistRoute
import de.fenmenia.nga.wishlist.ui.WishListState
import de.fenmenia.nga.wishlist.ui.WishlistViewModel
import io.ktor.util.TextKt

// Screen content composables; the meaning of the captured values depends on classId.
class CartContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val classId: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Argument meaning depends on the branch: the slot branches take (scope, padding, composer,
     * flags), while branch 2 takes (pager scope, page index, composer, flags). Every branch
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (this.classId) {
            0 -> {
                val cartRoute = this.first as CartRoute
                val cartState = this.second as CartState
                val cartViewModel = this.third as CartViewModel
                val catalogScope = p1 as CatalogScope
                val paddingValues = p2 as PaddingValues
                val composer = p3 as Composer
                val iIntValue = p4 as Int
                var changed: Int
                // Bits 1–2 (mask 6) describe the scope argument. When the caller left them zero,
                // the composer is asked directly and the result becomes 4 if changed or 2 if
                // unchanged. When bit 8 is set, changedInstance compares by identity instead of
                // equals.
                if ((iIntValue and 6) == 0) {
                    changed = iIntValue or (if (if ((iIntValue and 8) == 0) (composer as ComposerImpl).changed(catalogScope)
                    else (composer as ComposerImpl).changedInstance(catalogScope)) 4 else 2)
                } else {
                    changed = iIntValue
                }
                // Bits 4–5 (mask 0x30) describe the padding argument in the same way: 32 means
                // changed, 16 means unchanged. Flags the caller already supplied are kept as they
                // are.
                if ((iIntValue and 0x30) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changed(paddingValues)) 32 else 16)
                }
                val impl = composer as ComposerImpl
                // Skipping requires the masked flags to equal 146. For example, if the caller
                // passes 0 and neither argument changed, the flags become 2|16 = 18. Then 18 &
                // 0x93 = 18 ≠ 146, so the body still runs. When shouldExecute refuses,
                // skipToGroupEnd keeps the previous output.
                if (impl.shouldExecute(changed and 1, (changed and 0x93) != 146)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val element: FillElement = SizeKt.FillWholeMaxSize
                    Modifier.Companion.then(element)
                    // The modifier fills the max size, applies the scaffold padding and then marks
                    // those insets as consumed, so descendants do not pad for them again. The
                    // inner lambda is remembered under a fixed key, so the same instance survives
                    // recompositions while its captures are refreshed.
                    CoilUtilsKt.LargeScreenContainer(
                        null,
                        OffsetKt.consumeWindowInsets(OffsetKt.padding(element, paddingValues), paddingValues), false, false,
                        null,
                        Expect_jvmKt.rememberComposableLambda(-1837804119,
                            CartLambda6(cartRoute, catalogScope, cartState, cartViewModel, 0), impl), impl,
                        196608, 29
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Last-viewed-products slot. It uses the same flag handling as branch 0, but the scope
            // is wrapped in a loading handler rather than a container.
            1 -> {
                val state = this.first as State<*>
                val viewModel = this.second as LastViewedProductsViewModel
                val route = this.third as LastViewedProductsRoute
                val catalogScope2 = p1 as CatalogScope
                val paddingValues2 = p2 as PaddingValues
                val composer2 = p3 as Composer
                val iIntValue2 = p4 as Int
                var changed: Int
                if ((iIntValue2 and 6) == 0) {
                    changed = iIntValue2 or (if (if ((iIntValue2 and 8) == 0) (composer2 as ComposerImpl).changed(catalogScope2)
                    else (composer2 as ComposerImpl).changedInstance(catalogScope2)) 4 else 2)
                } else {
                    changed = iIntValue2
                }
                if ((iIntValue2 and 0x30) == 0) {
                    changed = changed or (if ((composer2 as ComposerImpl).changed(paddingValues2)) 32 else 16)
                }
                val impl = composer2 as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 0x93) != 146)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // Reading state.value here ties this recomposition to that State. The cast
                    // assumes it always holds a LoadingState, otherwise it throws
                    // ClassCastException.
                    TextKt.LoadingHandling(
                        state.value as LoadingState, null,
                        Expect_jvmKt.rememberComposableLambda(1140016672,
                            LastViewedProductsLambda10(catalogScope2, viewModel, paddingValues2, route), impl),
                        impl, 384, 2
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Pager page renderer: p2 is the page index used to pick the item. It has no
            // change-flag check, so it recomposes whenever invoked.
            2 -> {
                val items = this.first as List<*>
                @Suppress("UNCHECKED_CAST")
                val ids = this.second as List<Any?>
                @Suppress("UNCHECKED_CAST")
                val function1 = this.third as Function1<Any?, Unit>
                val pagerScope = p1 as PagerScopeImpl
                val iIntValue3 = p2 as Int
                val composer3 = p3 as Composer
                p4 as Int
                val invocation: OpaqueKey = ComposerKt.invocation
                // The boolean passed in is whether the item's id appears in ids. For example, an
                // item whose id is in ids gets true. An index outside items throws, and an element
                // that is not a FeedItem fails the cast.
                FeedItemKt.FeedItem(
                    items[iIntValue3] as FeedResponse.FeedItem,
                    ids.contains((items[iIntValue3] as FeedResponse.FeedItem).id), function1, composer3, 0
                )
            }
            else -> {
                // Any classId other than 0, 1 or 2 lands here as the wishlist slot, mirroring
                // branch 0 with wishlist types.
                val wishlistRoute = this.first as WishlistRoute
                val wishListState = this.second as WishListState
                val wishlistViewModel = this.third as WishlistViewModel
                val catalogScope3 = p1 as CatalogScope
                val paddingValues3 = p2 as PaddingValues
                val composer4 = p3 as Composer
                val iIntValue4 = p4 as Int
                var changed: Int
                if ((iIntValue4 and 6) == 0) {
                    changed = (if (if ((iIntValue4 and 8) == 0) (composer4 as ComposerImpl).changed(catalogScope3)
                    else (composer4 as ComposerImpl).changedInstance(catalogScope3)) 4 else 2) or iIntValue4
                } else {
                    changed = iIntValue4
                }
                if ((iIntValue4 and 0x30) == 0) {
                    changed = changed or (if ((composer4 as ComposerImpl).changed(paddingValues3)) 32 else 16)
                }
                val impl = composer4 as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 0x93) != 146)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val element: FillElement = SizeKt.FillWholeMaxSize
                    Modifier.Companion.then(element)
                    // Same container layout as the cart branch, differing only in the captured
                    // wishlist objects and the content lambda built from them.
                    CoilUtilsKt.LargeScreenContainer(
                        null,
                        OffsetKt.consumeWindowInsets(OffsetKt.padding(element, paddingValues3), paddingValues3), false, false,
                        null,
                        Expect_jvmKt.rememberComposableLambda(-121324586,
                            VideofeedLambda5(wishlistRoute, catalogScope3, wishListState, wishlistViewModel, 1), impl), impl,
                        196608, 29
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
