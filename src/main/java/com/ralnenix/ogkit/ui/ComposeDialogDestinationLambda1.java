/*
 * Composable body that shows Room.FullscreenDialogDestination with the stored fullscreen flag,
 * dismissable flag and content. Compose invokes it with a composer and a changed-flags Integer.
 */
package com.ralnenix.ogkit.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.room.Room;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeDialogDestinationLambda1 implements Function2 {

    public final ComposableLambdaImpl content;
    public final boolean fullscreen;
    public final boolean isDismissable;

    /**
     * The flags argument is accepted but not stored, so it has no effect on rendering.
     */
    public ComposeDialogDestinationLambda1(boolean z, boolean z1, ComposableLambdaImpl lambdaImpl, int flags) {
        this.fullscreen = z;
        this.isDismissable = z1;
        this.content = lambdaImpl;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The caller's flags are ignored. The flags passed on always come from
        // Updater.updateChangedFlags(3073), whatever was sent in.
        int updateChangedFlags = Updater.updateChangedFlags(3073);
        Room.FullscreenDialogDestination(this.fullscreen, this.isDismissable, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;

    }
}
