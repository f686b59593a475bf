/*
 * Renders one row of a lazy list of last viewed products. invoke receives the item scope, the row
 * index, the Composer and the changed bits. It looks up the product at that index and shows it
 * through SwipeToDismissProduct with the click, wishlist and swipe-to-delete callbacks stored at
 * construction. First it works out which inputs changed, so the Composer can skip the row when
 * nothing did.
 */
package de.fenmenia.nga.lastviewedproducts.ui.compose;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.OpaqueKey;

import de.fenmenia.nga.api.lastviewedproducts.LastViewedProduct;

import java.util.List;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class LastViewedProductsItemContent
implements Function4 {
    public final List $items;
    public final Function1 $onProductClick;
    public final Function2 $onWishlistAction;
    public final Function1 $onSwipeToDelete;

    public LastViewedProductsItemContent(List items, Function1 onProductClick, Function2 onWishlistAction, Function1 onSwipeToDelete) {
        this.$items = items;
        this.$onProductClick = onProductClick;
        this.$onWishlistAction = onWishlistAction;
        this.$onSwipeToDelete = onSwipeToDelete;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScopeImpl $this$items = (LazyItemScopeImpl) obj;
        int it = ((Number) obj2).intValue();
        Composer $composer = (Composer) obj3;
        int $changed = ((Number) obj4).intValue();
        int dirty;
        // When bits 1 and 2 of $changed are empty, the caller has not said whether the scope
        // changed, so the Composer is asked: the result is 4 if it changed and 2 if not.
        if (($changed & 6) == 0) {
            dirty = (((ComposerImpl) $composer).changed($this$items) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        // The index is checked the same way in bits 4 and 5: 32 if it changed, 16 if not.
        if (($changed & 0x30) == 0) {
            dirty |= ((ComposerImpl) $composer).changed(it) ? 32 : 16;
        }
        // This is false only when the masked bits equal 146, that is bits 1, 4 and 7 set and bit 0
        // clear. With $changed at 0 and nothing changed, dirty is 18, and 18 & 0x93 is 18, so the
        // row runs.
        boolean parametersChanged = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            OpaqueKey invocation = ComposerKt.invocation;
            // The index must lie within items, or get throws.
            LastViewedProduct product = (LastViewedProduct) this.$items.get(it);
            // The group opened here is closed by end(false) below, so the two calls must stay
            // paired.
            composerImpl.startReplaceGroup(-1341992534);
            // Only the scope's bits, dirty & 0xe, are passed on.
            AutoCloseableKt.SwipeToDismissProduct(
                $this$items, product,
                this.$onProductClick, this.$onWishlistAction,
                this.$onSwipeToDelete, composerImpl,
                dirty & 0xe
            );
            composerImpl.end(false);
        } else {
            // Skipping keeps the row's earlier output without running the body.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
