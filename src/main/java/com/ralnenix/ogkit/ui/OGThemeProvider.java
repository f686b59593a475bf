/*
 * Wraps composable content in OGThemeKt.Theme using the configuration given at construction.
 * ComposeTheme opens a restart group and uses the changed flags to decide whether to draw or skip.
 * It then closes the group and, if a recompose scope is returned, stores a block that reruns the
 * method with the same content and flags.
 */
package com.ralnenix.ogkit.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration;
import com.ralnenix.ogkit.ui.theme.OGThemeKt;

import de.fenmenia.nga.brame.ui.BrameScreenKt$$ExternalSyntheticLambda6;

public final class OGThemeProvider {
    public final OGThemeConfiguration ogThemeConfiguration;

    public OGThemeProvider(OGThemeConfiguration ogThemeConfiguration) {
        this.ogThemeConfiguration = ogThemeConfiguration;
    }

    public final void ComposeTheme(final ComposableLambdaImpl composableLambdaImpl, Composer composer, int i) {
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2064914144);
        // Adds 32 to the caller's flags if this provider changed, otherwise 16. For example, i = 2
        // with no change gives 18.
        final int changed = (composerImpl.changed(this) ? 32 : 16) | i;
        // 18 & 0x13 equals 18, so the boolean is false and the group may be skipped. After a
        // change, 34 & 0x13 = 2, so the theme is drawn.
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            OpaqueKey invocation = ComposerKt.invocation;
            OGThemeKt.Theme(this.ogThemeConfiguration, composableLambdaImpl, composerImpl, 48);
        } else composerImpl.skipToGroupEnd();
        // Runs on both paths, so every start call is matched by an end call. A null scope means
        // nothing can restart, so no block is set.
        final RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            BrameScreenKt$$ExternalSyntheticLambda6 block = new BrameScreenKt$$ExternalSyntheticLambda6(this, composableLambdaImpl, i, 6);
            endRestartGroup.block = block;
        }
    }
}
