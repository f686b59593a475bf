/*
 * Single Function2 class that stands in for five different composable calls, chosen by classId.
 * Each constructor fills classId along with the owner, item, value, content and flags fields,
 * which mean different things per call. invoke casts those fields back according to classId, then
 * calls TextKt.LoadingHandling, LazyLayoutKt.LazyLayoutPinnableItem, InboxInfoScreenKt.Message,
 * CatalogScope.retrieve or BenefitTagsKt.ProductElement. The Composer is passed through and the
 * Integer argument is ignored.
 */
package com.ralnenix.ogkit.ui.loading;

import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.ralnenix.ogkit.inbox.api.InboxMessage;
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoScreenKt;
import com.ralnenix.ogkit.ui.catalog.CatalogScope;
import com.ralnenix.ogkit.ui.catalog.ComposableSpec;

import de.fenmenia.nga.foryou.ui.ForYouItemState;
import de.fenmenia.nga.foryou.ui.components.BenefitTagsKt;

import io.ktor.util.TextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Shared composable callback; classId selects which composable is invoked. */
public final class LoadingLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Selects the branch in invoke. The typed constructors set 2, 4 and 1, the generic constructor
     * accepts any value, and anything outside 0 to 3 falls into the default branch.
     */
    public final int classId;
    public final Object owner;
    public final Object item;
    /**
     * In cases 0 and 3 this holds the changed mask and flags holds the default mask. In cases 1, 2
     * and the default branch it is an index and flags is the changed mask.
     */
    public final int value;
    public final Object content;
    public final int flags;

    public LoadingLambda(CatalogScope scope, InboxMessage message, int index, Function0 onClick, int changed) {
        this.classId = 2;
        this.owner = scope;
        this.item = message;
        this.value = index;
        this.content = onClick;
        this.flags = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Each cast must match what the constructor stored; a classId passed to the generic
        // constructor that disagrees with the field contents makes these casts throw
        // ClassCastException.
        switch (this.classId) {
            case 0:
                {
                    LoadingState state = (LoadingState) this.owner;
                    Modifier modifier = (Modifier) this.item;
                    ComposableLambdaImpl impl = (ComposableLambdaImpl) this.content;
                    // Here value, not flags, is the mask passed through
                    // Updater.updateChangedFlags, and flags goes on as the default mask.
                    TextKt.LoadingHandling(state, modifier, impl, composer, Updater.updateChangedFlags(this.value | 1), this.flags);
                    break;
                }
            case 1:
                {
                    LazyLayoutPinnedItemList list = (LazyLayoutPinnedItemList) this.item;
                    ComposableLambdaImpl impl = (ComposableLambdaImpl) this.content;
                    int updateChangedFlags = Updater.updateChangedFlags(this.flags | 1);
                    LazyLayoutKt.LazyLayoutPinnableItem(this.owner, this.value, list, impl, composer, updateChangedFlags);
                    break;
                }
            case 2:
                {
                    CatalogScope scope = (CatalogScope) this.owner;
                    InboxMessage message = (InboxMessage) this.item;
                    Function0 function = (Function0) this.content;
                    int updateChangedFlags = Updater.updateChangedFlags(this.flags | 1);
                    InboxInfoScreenKt.Message(scope, message, this.value, function, composer, updateChangedFlags);
                    break;
                }
            case 3:
                {
                    CatalogScope scope = (CatalogScope) this.owner;
                    ComposableSpec spec = (ComposableSpec) this.item;
                    String key = (String) this.content;
                    // As in case 0, value is the changed mask and flags the default mask for
                    // retrieve.
                    scope.retrieve(spec, key, composer, Updater.updateChangedFlags(this.value | 1), this.flags);
                    break;
                }
            // Reached for classId 4 and for any value outside 0 to 3.
            default:
                {
                    ForYouItemState state = (ForYouItemState) this.owner;
                    Function1 function = (Function1) this.content;
                    Modifier modifier = (Modifier) this.item;
                    int updateChangedFlags = Updater.updateChangedFlags(this.flags | 1);
                    BenefitTagsKt.ProductElement(state, this.value, function, modifier, composer, updateChangedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public LoadingLambda(ForYouItemState state, int index, Function1 trackingAction, Modifier modifier, int changed) {
        this.classId = 4;
        this.owner = state;
        this.value = index;
        this.content = trackingAction;
        this.item = modifier;
        this.flags = changed;
    }

    public LoadingLambda(Object key, int index, LazyLayoutPinnedItemList list, ComposableLambdaImpl impl, int changed) {
        this.classId = 1;
        this.owner = key;
        this.value = index;
        this.item = list;
        this.content = impl;
        this.flags = changed;
    }

    /**
     * Only way to build branches 0 and 3, so callers must put each argument where that branch
     * reads it. For branch 0, for example, owner is the LoadingState, item the Modifier, content
     * the ComposableLambdaImpl, value the changed mask and flags the default mask.
     */
    public LoadingLambda(Object owner, Object item, Object content, int value, int flags, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.item = item;
        this.content = content;
        this.value = value;
        this.flags = flags;
    }
}
