/*
 * Wraps the Navigator it is constructed with and exposes it as a public final field.
 */
package com.ralnenix.ogkit.gallery;

import com.ralnenix.ogkit.navigation.Navigator;

public final class GalleryNavigator {

    public final Navigator navigator;

    public GalleryNavigator(Navigator navigator) {

        this.navigator = navigator;
    }
}
