/*
 * Captures the arguments of a composable call and replays that call when invoked as a Function2
 * with a Composer and a boxed int. The constructor that was used sets $r8$classId. The (boolean,
 * Function0, Modifier, int) form sets 0 and targets ButtonsKt.AnimatedWishlistButton, while the
 * (Modifier, Function0, boolean, int) form sets 1 and targets SimpleLayoutKt.SelectionHandleIcon.
 * The same four captured values feed either target.
 */
package de.fenmenia.nga.ui.componentsOld;

import androidx.compose.foundation.text.selection.SimpleLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class AnimatedWishlistButtonKt$$ExternalSyntheticLambda2 implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Modifier f$2;
    public final /* synthetic */ Function0 f$1;
    public final /* synthetic */ boolean f$0;
    public final /* synthetic */ int f$3;

    public /* synthetic */ AnimatedWishlistButtonKt$$ExternalSyntheticLambda2(Modifier modifier, Function0 function0, boolean flag, int changed) {
        this.$r8$classId = 1;
        this.f$2 = modifier;
        this.f$1 = function0;
        this.f$0 = flag;
        this.f$3 = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (classId) {
            case 0:
                // The captured changed flags get their lowest bit set before
                // Updater.updateChangedFlags, so a captured 4 is passed in as 5.
                ButtonsKt.AnimatedWishlistButton(Updater.updateChangedFlags(this.f$3 | 1), composer, this.f$2, this.f$1, this.f$0);
                break;
            // Any classId other than 0 ends up here, and the two constructors only ever set 0 or
            // 1.
            default:
                SimpleLayoutKt.SelectionHandleIcon(Updater.updateChangedFlags(this.f$3 | 1), composer, this.f$2, this.f$1, this.f$0);
                break;
        }
        return Unit.INSTANCE;
    }

    public /* synthetic */ AnimatedWishlistButtonKt$$ExternalSyntheticLambda2(boolean flag, Function0 function0, Modifier modifier, int changed) {
        this.$r8$classId = 0;
        this.f$0 = flag;
        this.f$1 = function0;
        this.f$2 = modifier;
        this.f$3 = changed;
    }
}
