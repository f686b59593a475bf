/*
 * Deferred composable call that re-runs TopAppBarKt.TopAppBarNavigationIcon with the arguments
 * captured at construction. The constructor stores the catalog scope, the icon and back flags, the
 * back-press dispatcher owner, the result callback, and the changed and default bitmasks. invoke
 * ignores its Integer argument and passes the stored values on in that order with the Composer it
 * receives, replacing only the changed mask with the value from Updater.updateChangedFlags. All
 * fields are final, so repeated invokes make identical calls.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import com.ralnenix.ogkit.ui.catalog.CatalogScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopAppBarNavigationIconContent implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    /**
     * Passed on unchanged as the default-parameter mask, unlike $$changed.
     */
    public final int $$default;
    public final CatalogScope $catalogScope;
    public final boolean $hasBack;
    public final boolean $hasIcon;
    public final OnBackPressedDispatcherOwner $onBackPressedDispatcherOwner;
    public final Function1<? super Boolean, Unit> $onResult;

    public TopAppBarNavigationIconContent(CatalogScope catalogScope, boolean hasIcon, boolean hasBack, OnBackPressedDispatcherOwner onBackPressedDispatcherOwner, Function1<? super Boolean, Unit> onResult, int changed, int default_tag) {
        this.$catalogScope = catalogScope;
        this.$hasIcon = hasIcon;
        this.$hasBack = hasBack;
        this.$onBackPressedDispatcherOwner = onBackPressedDispatcherOwner;
        this.$onResult = onResult;
        this.$$changed = changed;
        this.$$default = default_tag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Sets the force bit on the changed flags before recomposing
        int updateChangedFlags = Updater.updateChangedFlags(this.$$changed | 1);
        TopAppBarKt.TopAppBarNavigationIcon(this.$catalogScope, this.$hasIcon, this.$hasBack, this.$onBackPressedDispatcherOwner, this.$onResult, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
