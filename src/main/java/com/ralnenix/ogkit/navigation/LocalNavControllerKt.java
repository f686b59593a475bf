/*
 * Declares three static composition locals for navigation: a nav controller, a safe nav controller
 * and a tab id. Each gets a default factory lambda that Compose calls only when no ancestor
 * provides a value.
 */
package com.ralnenix.ogkit.navigation;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.ralnenix.ogkit.gallery.GalleryRoute$$ExternalSyntheticLambda0;
import com.ralnenix.ogkit.ui.theme.OGThemeKt$$ExternalSyntheticLambda0;

public abstract class LocalNavControllerKt {
    public static final StaticProvidableCompositionLocal LocalNavController;
    public static final StaticProvidableCompositionLocal LocalSafeNavController;
    public static final StaticProvidableCompositionLocal LocalTabId;

    static {
        GalleryRoute$$ExternalSyntheticLambda0 navControllerDefault = new GalleryRoute$$ExternalSyntheticLambda0(29);
        // Static locals do not track single readers, so providing a new value recomposes
        // everything below the provider.
        LocalNavController = new StaticProvidableCompositionLocal(navControllerDefault);
        OGThemeKt$$ExternalSyntheticLambda0 safeNavControllerDefault = new OGThemeKt$$ExternalSyntheticLambda0(1);
        LocalSafeNavController = new StaticProvidableCompositionLocal(safeNavControllerDefault);
        // Reuses the lambda class and id 1 from the safe nav controller, so both defaults run the
        // same branch.
        OGThemeKt$$ExternalSyntheticLambda0 tabIdDefault = new OGThemeKt$$ExternalSyntheticLambda0(1);
        LocalTabId = new StaticProvidableCompositionLocal(tabIdDefault);
    }
}
