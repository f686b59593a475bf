/*
 * Restart lambda that re-runs one of two LinkToSystemSettingsDialog composables with the captured
 * dismiss and open-settings callbacks. invoke takes the Composer and an Integer, picks the target
 * by class id and returns Unit.
 */
package com.ralnenix.ogkit.push.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LinkToSystemSettingsDialogKt$$ExternalSyntheticLambda3 implements Function2 {
    public final Function1 onDismiss;
    public final Function1 onOpenSettings;
    // 0 recomposes the default dialog, any other value the branded one
    public final int $r8$classId;

    /**
     * The class id is taken from the last argument, i2.
     */
    public LinkToSystemSettingsDialogKt$$ExternalSyntheticLambda3(Function1 function1, Function1 function12, int i, int i2) {
        this.$r8$classId = i2;
        this.onDismiss = function1;
        this.onOpenSettings = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Both branches pass the fixed value 49 to updateChangedFlags instead of captured
                // flags, so every re-run gets the same flags.
                int $default = Updater.updateChangedFlags(49);
                PushDialogsKt.LinkToSystemSettingsDialog(this.onDismiss, this.onOpenSettings, composer, $default);
                return Unit.INSTANCE;
            default:
                int $default2 = Updater.updateChangedFlags(49);
                FenmeniaLinkToSystemSettingsDialogKt.LinkToSystemSettingsDialog(this.onDismiss, this.onOpenSettings, composer, $default2);
                return Unit.INSTANCE;
        }
    }
}
