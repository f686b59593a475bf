/*
 * Captures every argument of a SwipeRowBackground call: the DismissState, two colors held as
 * longs, an icon, a text and the changed flags. When invoked with a Composer, it replays
 * ButtonsKt.SwipeRowBackground_eopBjH0 with those arguments in the same order.
 */
package de.fenmenia.nga.ui.componentsOld;

import androidx.compose.material.DismissState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SwipeRowBackgroundKt$$ExternalSyntheticLambda1 implements Function2 {
    public final /* synthetic */ DismissState f$0;
    public final /* synthetic */ long f$1;
    public final /* synthetic */ long f$2;
    public final /* synthetic */ ImageVector f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ int f$5;

    public /* synthetic */ SwipeRowBackgroundKt$$ExternalSyntheticLambda1(DismissState dismissState, long backgroundColor, long iconTint, ImageVector imageVector, String text, int changed) {
        this.f$0 = dismissState;
        this.f$1 = backgroundColor;
        this.f$2 = iconTint;
        this.f$3 = imageVector;
        this.f$4 = text;
        this.f$5 = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The captured flags are never passed as they are: the lowest bit is set first, so a
        // captured 6 becomes 7, and the result goes through updateChangedFlags.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$5 | 1);
        ButtonsKt.SwipeRowBackground_eopBjH0(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
