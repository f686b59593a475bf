/*
 * One Function4 class serves as the content block of several scaffolds, picking a branch from the
 * class id fixed at construction and reading its two captured values from f$0 and f$1. Each branch
 * casts the four arguments to receiver, padding values, composer and change flags. It adds its own
 * change bits to those flags and asks the composer whether to run the body or skip to the group
 * end. Branch 0 lays out a padded column holding the feed scroller, fed from the captured state.
 * Branches 1 and 2 wrap LoadingHandling around a remembered content lambda, and any other id
 * starts a view-keyed effect and shows the tenant selection scaffold.
 */
package de.fenmenia.nga.productfeed.ui;

import android.view.View;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement$Top$1;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets$Companion;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsHolder$Companion;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.datastore.core.DataStoreImpl$data$1$3;

import com.ralnenix.appkit.l10n.OGL10n;
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel;
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel;
import com.ralnenix.ogkit.search.ui.SearchScreenKt$$ExternalSyntheticLambda7;
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec;
import com.ralnenix.ogkit.tenantselection.TenantSelectionUiKt;
import com.ralnenix.ogkit.ui.catalog.CatalogScope;
import com.ralnenix.ogkit.ui.loading.LoadingState;
import com.ralnenix.ogkit.ui.theme.OGThemeKt;

import de.fenmenia.nga.cart.ui.CartKt$$ExternalSyntheticLambda0;
import de.fenmenia.nga.cart.ui.CartKt$$ExternalSyntheticLambda1;
import de.fenmenia.nga.productfeed.ui.components.FeedScrollerKt;
import de.fenmenia.nga.ui.components.ButtonsKt$$ExternalSyntheticLambda4;

import io.ktor.util.TextKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

// Several scaffold content lambdas share this class; $r8$classId selects which one runs.
public final class FeedScreenKt$$ExternalSyntheticLambda2 implements Function4 {
    /**
     * Read once per invoke: 0 selects the feed column, 1 the CheckoutWebFragmentViewModel loading
     * branch, 2 the InboxMessageViewModel loading branch, and any other value the tenant selection
     * branch.
     */
    public final int $r8$classId;
    /**
     * First captured value: FeedViewModel (0), CheckoutWebFragmentViewModel (1),
     * InboxMessageViewModel (2) or TenantSelectionDialogSpec (other); any other type fails at the
     * cast in invoke.
     */
    public final Object f$0;
    /**
     * Second captured value: the feed State (0), a Function0 callback (1), the loading State (2)
     * or, in the default branch, the CatalogScope used in place of the receiver.
     */
    public final Object f$1;

    /**
     * The caller must pair classId with values of the types the matching branch casts first and
     * second to.
     */
    public FeedScreenKt$$ExternalSyntheticLambda2(int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override
    public final Object invoke(Object receiver, Object padding, Object composerArg, Object changedArg) {
        int classId = $r8$classId;
        // The composer's Empty sentinel, which rememberedValue returns while the slot holds
        // nothing yet.
        NeverEqualPolicy empty = Composer$Companion.Empty;
        Unit unit = Unit.INSTANCE;
        // Adding 16 marks the padding argument as unchanged in the flags; adding 32 marks it as
        // changed.
        int unchangedBits = 16;
        // Result for shouldRun in branches 1, 2 and default when the masked flags match exactly.
        boolean defaultExecute = false;
        Object second = f$1;
        Object first = f$0;
        // Any class id other than 0, 1 or 2, including negative ones, runs the default branch.
        switch (classId) {
            case 0:
                {
                    FeedViewModel viewModel = (FeedViewModel) first;
                    State state = (State) second;
                    CatalogScope scope = (CatalogScope) receiver;
                    PaddingValues paddingValues = (PaddingValues) padding;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(scope, "$this$OGKitScaffold");
                    Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
                    // Only when the caller left bits 4 and 5 unset does the composer compare
                    // paddingValues with the previous call, adding 32 if it differs or 16 if it
                    // matches.
                    if ((changed & 0x30) == 0) {
                        changed |= ((ComposerImpl) composer).changed(paddingValues) ? 32 : unchangedBits;
                    }
                    // Skipping needs force bit 0 clear and bits 4 and 7 set, a masked value of
                    // 144; the receiver bits are not tested because this branch only null-checks
                    // the scope. Example: changed 0 with the same padding gives 16, and 16 & 0x91
                    // is 16, not 144, so the body runs.
                    boolean shouldRun = (changed & 0x91) != 144;
                    int forceBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // On false, skipToGroupEnd keeps the previous output of this group.
                    if (composerImpl.shouldExecute(forceBit, shouldRun)) {
                        OpaqueKey invocation = ComposerKt.invocation;
                        Modifier modifier = OffsetKt.padding(Modifier.Companion_2, paddingValues);
                        Arrangement$Top$1 top = Arrangement.Top;
                        Alignment.Companion_2.getClass();
                        // Top arrangement with start alignment stacks the children vertically from
                        // the top-left of the padded area.
                        ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(top, Alignment$Companion.Start,
                                composerImpl, 0);
                        int keyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                        PersistentCompositionLocalMap localMap = composerImpl.currentCompositionLocalScope();
                        Modifier materialized = AbsoluteAlignment.materializeModifier(composerImpl, modifier);
                        ComposeUiNode.Companion_2.getClass();
                        LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
                        // Opens a reusable layout node, which must be matched by end(true) once
                        // the children are emitted.
                        composerImpl.startReusableNode();
                        // A fresh node is created only while inserting new content; on
                        // recomposition the existing node is reused.
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        // set_impl applies the measure policy, locals and modifier only on
                        // insertion or when the value differs from the stored one, while init_impl
                        // writes the key hash only at insertion.
                        Updater.set_impl(composerImpl, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                        Updater.set_impl(composerImpl, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                        Updater.init_impl(composerImpl, keyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                        Updater.reconcile_impl(composerImpl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                        Updater.set_impl(composerImpl, materialized, ComposeUiNode$Companion.SetModifier);
                        // Reading state.getValue() inside this content makes it recompose whenever
                        // the feed state changes.
                        List items = ((FeedContract.State) state.getValue()).getItems();
                        List wishlisted = ((FeedContract.State) state.getValue()).getWishlisted();
                        // The callback is rebuilt only when the view model instance changes or
                        // nothing is stored yet, so FeedScroller otherwise gets the same Function1
                        // object each pass.
                        boolean changedInstance = composerImpl.changedInstance(viewModel);
                        Object remembered = composerImpl.rememberedValue();
                        rememberBlock: {
                            if (!changedInstance) {
                                Composer.Companion_2.getClass();
                                if (remembered != empty) {
                                    break rememberBlock;
                                }
                            }
                            remembered = new CartKt$$ExternalSyntheticLambda0(20, viewModel);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // Emitted between startReusableNode and end(true), so FeedScroller becomes
                        // the column's child.
                        FeedScrollerKt.FeedScroller(items, wishlisted, (Function1) remembered, composerImpl, 0);
                        composerImpl.end(true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    CheckoutWebFragmentViewModel viewModel = (CheckoutWebFragmentViewModel) first;
                    Function0 callback = (Function0) second;
                    CatalogScope scope = (CatalogScope) receiver;
                    PaddingValues paddingValues = (PaddingValues) padding;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(scope, "$this$OGKitScaffold");
                    Intrinsics.checkNotNullParameter(paddingValues, "paddings");
                    int updated;
                    // If bits 1 and 2 are unset, bit 3 chooses an identity comparison
                    // (changedInstance) over equality (changed) for the scope; the result adds 4
                    // when changed and 2 when unchanged.
                    if ((changed & 6) == 0) {
                        updated = changed | (((changed & 8) == 0 ? ((ComposerImpl) composer).changed(scope)
                                : ((ComposerImpl) composer).changedInstance(scope)) ? 4 : 2);
                    } else {
                        updated = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        updated |= ((ComposerImpl) composer).changed(paddingValues) ? 32 : unchangedBits;
                    }
                    // Skipping needs force bit 0 clear and bits 1, 4 and 7 set, a masked value of
                    // 146. Example: changed 128 with scope and padding unchanged gives 128 + 2 +
                    // 16 = 146, so shouldRun takes defaultExecute, false.
                    boolean shouldRun = (updated & 0x93) != 146 ? true : defaultExecute;
                    int forceBit = updated & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(forceBit, shouldRun)) {
                        OpaqueKey invocation = ComposerKt.invocation;
                        // _loadingState is collected into Compose state, so each new loading value
                        // recomposes this branch. The content lambda is remembered under a fixed
                        // key and captures scope, view model, padding and callback.
                        TextKt.LoadingHandling((LoadingState) Updater.collectAsState(viewModel._loadingState, composerImpl)
                                .getValue(), null,
                                Expect_jvmKt.rememberComposableLambda(-1430000389,
                                new SearchScreenKt$$ExternalSyntheticLambda7(scope, viewModel, paddingValues, callback),
                                composerImpl),
                                composerImpl, 384, 2);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    State state = (State) second;
                    InboxMessageViewModel viewModel = (InboxMessageViewModel) first;
                    CatalogScope scope = (CatalogScope) receiver;
                    PaddingValues paddingValues = (PaddingValues) padding;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(scope, "$this$OGKitScaffold");
                    Intrinsics.checkNotNullParameter(paddingValues, "contentInsets");
                    int updated;
                    // Same receiver and padding flag merging as branch 1.
                    if ((changed & 6) == 0) {
                        updated = changed | (((changed & 8) == 0 ? ((ComposerImpl) composer).changed(scope)
                                : ((ComposerImpl) composer).changedInstance(scope)) ? 4 : 2);
                    } else {
                        updated = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        updated |= ((ComposerImpl) composer).changed(paddingValues) ? 32 : unchangedBits;
                    }
                    boolean shouldRun = (updated & 0x93) != 146 ? true : defaultExecute;
                    int forceBit = updated & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(forceBit, shouldRun)) {
                        OpaqueKey invocation = ComposerKt.invocation;
                        // Unlike branch 1, the loading value is read straight from the captured
                        // State rather than collected from the view model.
                        TextKt.LoadingHandling((LoadingState) state.getValue(), null,
                                Expect_jvmKt.rememberComposableLambda(-1060124462,
                                new CartKt$$ExternalSyntheticLambda1(scope, viewModel, paddingValues, 3), composerImpl),
                                composerImpl, 384, 2);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    TenantSelectionDialogSpec spec = (TenantSelectionDialogSpec) first;
                    CatalogScope scope = (CatalogScope) second;
                    // Here the receiver is a Boolean, unboxed without a null check, and the scope
                    // comes from f$1 instead.
                    boolean flag = (Boolean) receiver;
                    PaddingValues paddingValues = (PaddingValues) padding;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(paddingValues, "contentPadding");
                    int updated;
                    if ((changed & 6) == 0) {
                        // The flag is compared by equality with the previous call; a different
                        // value adds 4, the same value adds 2.
                        updated = (((ComposerImpl) composer).changed(flag) ? 4 : 2) | changed;
                    } else {
                        updated = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        updated |= ((ComposerImpl) composer).changed(paddingValues) ? 32 : unchangedBits;
                    }
                    boolean shouldRun = (updated & 0x93) != 146 ? true : defaultExecute;
                    int forceBit = updated & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(forceBit, shouldRun)) {
                        OpaqueKey invocation = ComposerKt.invocation;
                        // The hosting Android View comes from the LocalView composition local, and
                        // the l10n object from the theme.
                        View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalView);
                        OGL10n l10n = OGThemeKt.getL10n(composerImpl);
                        // The non-short-circuit | makes both changedInstance calls run, so both
                        // slots are read and updated on every pass.
                        boolean inputsChanged = composerImpl.changedInstance(view) | composerImpl.changedInstance(l10n);
                        Object remembered = composerImpl.rememberedValue();
                        rememberBlock: {
                            if (!inputsChanged) {
                                Composer.Companion_2.getClass();
                                if (remembered != empty) {
                                    break rememberBlock;
                                }
                            }
                            // Rebuilt when either the view or the l10n instance changes, or when
                            // nothing is stored yet.
                            remembered = new DataStoreImpl$data$1$3(view, l10n, null, 7);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // Keyed on the view alone, the effect starts the remembered block and
                        // restarts when the view changes.
                        Updater.LaunchedEffect(composerImpl, view, (Function2) remembered);
                        Modifier$Companion modifierCompanion = Modifier.Companion_2;
                        WindowInsets$Companion insetsCompanion = WindowInsets.Companion_2;
                        WindowInsetsHolder.Companion_2.getClass();
                        // Marks status bar insets as consumed for the scaffold's content, so
                        // nested inset handling does not apply them again.
                        Modifier modifier = OffsetKt.consumeWindowInsets(modifierCompanion,
                                WindowInsetsHolder$Companion.current(composerImpl).statusBars);
                        // Tenants and the selection callback come from the spec, and the content
                        // lambda, remembered under a fixed key, captures scope, padding, flag and
                        // spec.
                        TenantSelectionUiKt.TenantSelectionScaffold(spec.tenants, spec.onTenantSelect,
                                Expect_jvmKt.rememberComposableLambda(-1736870886,
                                new ButtonsKt$$ExternalSyntheticLambda4(scope, paddingValues, flag, spec), composerImpl),
                                modifier, composerImpl, 384);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds a branch-2 instance: the view model goes into f$0 and the loading State into f$1,
     * matching the casts in case 2.
     */
    public FeedScreenKt$$ExternalSyntheticLambda2(MutableState state, InboxMessageViewModel viewModel) {
        this.$r8$classId = 2;
        this.f$1 = state;
        this.f$0 = viewModel;
    }
}
