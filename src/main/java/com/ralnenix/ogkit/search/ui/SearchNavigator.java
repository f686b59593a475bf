package com.ralnenix.ogkit.search.ui;

import com.ralnenix.ogkit.navigation.Navigator;

/**
 * Implementation of the navigation actions in the search feature.
 **/
public final class SearchNavigator implements com.ralnenix.ogkit.search.api.SearchNavigator {

    /**
     * Set once in the constructor and never reassigned.
     */
    public final Navigator navigator;

    public SearchNavigator(Navigator navigator) {
        this.navigator = navigator;
    }
}
