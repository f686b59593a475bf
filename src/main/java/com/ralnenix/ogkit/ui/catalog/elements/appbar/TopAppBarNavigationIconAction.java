/*
 * Zero-argument callback that tells onResult whether the top app bar has neither a back action nor
 * an icon. The two flags and the callback are fixed at construction, so every invoke reports the
 * same value.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TopAppBarNavigationIconAction implements Function0<Object> {
    public final boolean $hasBack;
    public final boolean $hasIcon;
    public final Function1<? super Boolean, Unit> $onResult;

    public TopAppBarNavigationIconAction(boolean hasBack, boolean hasIcon, Function1<? super Boolean, Unit> onResult) {
        this.$hasBack = hasBack;
        this.$hasIcon = hasIcon;
        this.$onResult = onResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // True only when both flags are false; for example hasBack=false and hasIcon=true gives
        // false.
        this.$onResult.invoke(Boolean.valueOf((this.$hasBack || this.$hasIcon) ? false : true));
        return Unit.INSTANCE;
    }
}
