/*
 * Holds a Navigator and a StateFlow of URL configuration handed in at construction, with no
 * behaviour of its own.
 */
package de.fenmenia.nga.consent;

import com.ralnenix.ogkit.navigation.Navigator;

import kotlinx.coroutines.flow.StateFlow;

public final class ConsentNavigator {
    public final Navigator navigator;
    public final StateFlow urlConfig;

    public ConsentNavigator(Navigator navigator, StateFlow urlConfig) {
        this.navigator = navigator;
        this.urlConfig = urlConfig;
    }
}
