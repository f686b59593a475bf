/*
 * Dialog contract taking dismiss and open-settings callbacks plus a Composer and change flags.
 */
package com.ralnenix.ogkit.push.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

public interface LinkToSystemSettingsDialog {
    void invoke(Function1 onDismiss, Function1 onOpenSettings, Composer $composer, int $changed);
}
