/*
 * Composable body that Compose calls with a Composer and an Integer of changed flags. It renders
 * SearchHintKt.SearchInputField with the stored query, action and value-change callback. The
 * three-argument constructor selects classId 0, which checks whether to run, remembers a wrapper
 * around the change callback and otherwise skips the group. The four-argument constructor selects
 * classId 1, which calls the field directly with the unwrapped callback.
 */
package com.ralnenix.ogkit.search.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.Updater;

import com.ralnenix.ogkit.web.ui.WebScreenKt$$ExternalSyntheticLambda5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchToolbarLambda0 implements Function2 { // Lambdas in SearchToolbar.kt
    public final Function1 onValueChange;
    public final String query;
    public final Function0 onAction;

    public final int classId;

    public SearchToolbarLambda0(String string, Function0 function, Function1 function1) {
        this.classId = 0;
        this.onValueChange = function1;
        this.onAction = function;
        this.query = string;
    }

    /**
     * The id argument is not stored. This constructor selects classId 1 whatever value is passed.
     */
    public SearchToolbarLambda0(Function1 function, Function0 function1, String string, int id) {
        this.classId = 1;
        this.onValueChange = function;
        this.onAction = function1;
        this.query = string;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unit = Unit.INSTANCE;
        String query = this.query;
        Function0 action = onAction;
        Function1 change = onValueChange;
        final Composer composer = (Composer)object;
        final Integer changedFlags = (Integer)object2;
        switch (this.classId) {
            case 0:
                final int intValue = changedFlags.intValue();
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                // The low two flag bits decide the boolean. Flags 2 make it false, which lets the
                // composer skip to the group end. Flags 0, 1 or 3 make it true.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    OpaqueKey invocation = ComposerKt.invocation;
                    final boolean changed = composerImpl.changed(change);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // The wrapper is rebuilt only when the change callback differs from the last
                    // composition or nothing has been remembered yet. Recompositions with the same
                    // callback therefore reuse one instance.
                    if (changed || rememberedValue == Composer$Companion.Empty) {
                        rememberedValue = new WebScreenKt$$ExternalSyntheticLambda5(6, change);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    SearchHintKt.SearchInputField((Function1)rememberedValue, action, query, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                changedFlags.intValue();
                // The incoming flags are read and then discarded. The flags passed on are derived
                // from 1 instead.
                int i = Updater.updateChangedFlags(1);
                SearchHintKt.SearchInputField(change, action, query, composer, i);
                return unit;
        }
    }
}
