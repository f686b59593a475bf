/*
 * Captures the arguments of one AskForPushSystemPermission call so that the composition runtime
 * can replay it. invoke receives a fresh Composer and calls the composable again with the stored
 * isShown, content, changed mask and flags, then returns Unit.
 */
package com.ralnenix.ogkit.push.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Re-invokes AskForPushSystemPermission when its recompose scope is restarted.
final class AskForPushSystemPermissionLambda implements Function2<Composer, Integer, Unit> {
    private final boolean isShown;
    private final Function3 content;
    private final int changed;
    private final int flags;

    AskForPushSystemPermissionLambda(boolean isShown, Function3 content, int changed, int flags) {
        this.isShown = isShown;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        // The Integer argument is ignored. The stored changed mask gets its lowest bit set before
        // Updater.updateChangedFlags converts it.
        PushDialogsKt.AskForPushSystemPermission(
                isShown,
                content,
                composer,
                Updater.updateChangedFlags(changed | 1),
                flags);
        return Unit.INSTANCE;
    }
}
