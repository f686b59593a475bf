/*
 * Deferred composable call that re-invokes CoilUtilsKt.OGKitScaffold with the scaffold arguments
 * captured at construction: the catalog scope, the modifier, the overlay panel, body, footer and
 * header slots, the background and content colours, the full-screen flag, the window insets, the
 * content lambda, and the changed and default bitmasks. invoke ignores its Integer argument and
 * passes the stored values on in the same order with the Composer it receives. Only the changed
 * mask is replaced, by the result of Updater.updateChangedFlags. All fields are final, so every
 * invocation issues the same call.
 */
package com.ralnenix.ogkit.ui.compose;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.ralnenix.ogkit.ui.catalog.CatalogScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OGKitScaffoldContent implements Function2<Composer, Integer, Unit> {
    /**
     * Colours are kept as the long values Compose uses for Color, and both are passed on
     * unchanged.
     */
    public final long $backgroundColor;
    public final Function2<? super Composer, ? super Integer, Unit> $body;
    public final int $$changed;
    /**
     * Forwarded as-is as OGKitScaffold's default-parameter mask, unlike $$changed.
     */
    public final int $$default;
    public final CatalogScope $catalogScope;
    public final long $contentColor;
    public final ComposableLambdaImpl $content;
    public final Function2<? super Composer, ? super Integer, Unit> $footer;
    public final Function2<? super Composer, ? super Integer, Unit> $header;
    public final boolean $isFullScreen;
    public final Modifier $modifier;
    public final Function2<? super Composer, ? super Integer, Unit> $overlayPanel;
    public final WindowInsets $windowInsets;

    public OGKitScaffoldContent(CatalogScope catalogScope, Modifier modifier, Function2<? super Composer, ? super Integer, Unit> overlayPanel, Function2<? super Composer, ? super Integer, Unit> body, Function2<? super Composer, ? super Integer, Unit> footer, Function2<? super Composer, ? super Integer, Unit> header, long backgroundColor, long contentColor, boolean isFullScreen, WindowInsets windowInsets, ComposableLambdaImpl content, int changed, int default_tag) {
        this.$catalogScope = catalogScope;
        this.$modifier = modifier;
        this.$overlayPanel = overlayPanel;
        this.$body = body;
        this.$footer = footer;
        this.$header = header;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$isFullScreen = isFullScreen;
        this.$windowInsets = windowInsets;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = default_tag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Sets the force bit on the changed flags before recomposing
        int updateChangedFlags = Updater.updateChangedFlags(this.$$changed | 1);
        // The argument order must match OGKitScaffold's parameters. Several slots share the
        // Function2 type, so swapping two of them here or in the constructor would still compile
        // but place that content in the wrong slot.
        CoilUtilsKt.OGKitScaffold(this.$catalogScope, this.$modifier, this.$overlayPanel, this.$body, this.$footer, this.$header, this.$backgroundColor, this.$contentColor, this.$isFullScreen, this.$windowInsets, this.$content, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
