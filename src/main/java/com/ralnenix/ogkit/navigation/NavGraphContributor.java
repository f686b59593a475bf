/*
 * Contract for adding destinations to a navigation graph through its builder.
 */
package com.ralnenix.ogkit.navigation;

import androidx.navigation.NavGraphBuilder;

public interface NavGraphContributor {
    void createNavGraphEntries(NavGraphBuilder graphBuilder);
}
