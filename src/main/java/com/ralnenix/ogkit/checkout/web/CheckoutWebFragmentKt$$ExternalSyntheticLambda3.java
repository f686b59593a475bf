/*
 * Implements a two-argument Compose function that takes a Composer and the changed flags. A
 * classId fixed at construction picks the body, and each body uses the CatalogScope and Function0
 * captured from the caller. Variant 0 draws the checkout top app bar and nests variant 1 as its
 * navigation icon, with the same scope and callback. Variant 2 draws an empty view, and any other
 * id draws the last-viewed-products footer. Every variant returns Unit.
 */
package com.ralnenix.ogkit.checkout.web;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.TestTagKt;

import com.ralnenix.ogkit.ui.catalog.CatalogScope;
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarKt;
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle;
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle$Companion;
import com.ralnenix.ogkit.ui.theme.OGAssets;
import com.ralnenix.ogkit.ui.theme.OGThemeKt;

import io.ktor.util.TextKt;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.RegexKt;

import pl.fenmenia.R;

public final /* synthetic */ class CheckoutWebFragmentKt$$ExternalSyntheticLambda3 implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ CatalogScope f$0;
    public final /* synthetic */ Function0 f$1;

    public /* synthetic */ CheckoutWebFragmentKt$$ExternalSyntheticLambda3(CatalogScope catalogScope, Function0 function0, int classId) {
        this.$r8$classId = classId;
        this.f$0 = catalogScope;
        this.f$1 = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.$r8$classId) {
            case 0: {
                int changed = ((Integer) changedArg).intValue();
                Unit unit = Unit.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The body runs only when shouldExecute decides from the changed flags that it
                // must; otherwise skipToGroupEnd keeps this group's previous output.
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    TopAppBarTitle$Companion companion = TopAppBarTitle.Companion_2;
                    // The title is resolved from the checkout_title string resource inside the
                    // current composition.
                    String titleText = RegexKt.stringResource(R.string.checkout_title, composerImpl);
                    companion.getClass();
                    // The navigation icon slot is a remembered lambda: a new instance of this
                    // class with classId 1 that carries the same scope and callback, so the bar
                    // and its icon share one callback.
                    TopAppBarKt.TopAppBar(this.f$0, TopAppBarTitle$Companion.fromString(titleText), null, Expect_jvmKt.rememberComposableLambda(955687932, new CheckoutWebFragmentKt$$ExternalSyntheticLambda3(this.f$0, this.f$1, 1), composerImpl), null, null, null, composerImpl, 3080, 58);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                int changed = ((Integer) changedArg).intValue();
                Unit unit2 = Unit.INSTANCE;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey opaqueKey2 = ComposerKt.invocation;
                    // The close icon comes from the OGAssets that the theme provides through
                    // LocalOGAssets, so it follows whatever assets the current theme supplies.
                    Painter painter = ((OGAssets) composerImpl2.consume(OGThemeKt.LocalOGAssets)).icons.close.getPainter(composerImpl2);
                    // UI tests find the icon through the checkout_button_dismiss test tag.
                    Modifier testTag = TestTagKt.testTag(Modifier.Companion_2, "checkout_button_dismiss");
                    // The captured Function0 is handed to the icon unchanged.
                    TopAppBarKt.TopAppBarNavigationIcon(this.f$0, painter, this.f$1, testTag, composerImpl2, 3144, 0);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit2;
            }
            case 2:
                ((Integer) changedArg).getClass();
                // The cast still requires changedArg to be an Integer, but the flags passed on are
                // built by updateChangedFlags.
                TextKt.EmptyView(this.f$0, this.f$1, composer, Updater.updateChangedFlags(9));
                return Unit.INSTANCE;
            // Any classId other than 0, 1 or 2 lands here.
            default:
                ((Integer) changedArg).getClass();
                TextStreamsKt.LastViewedProductsFooter(this.f$0, this.f$1, composer, Updater.updateChangedFlags(9));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores only classId and the two captured values, the same state the three-argument
     * constructor sets.
     */
    public /* synthetic */ CheckoutWebFragmentKt$$ExternalSyntheticLambda3(CatalogScope catalogScope, Function0 function0, int unused, int classId) {
        this.$r8$classId = classId;
        this.f$0 = catalogScope;
        this.f$1 = function0;
    }
}
