package de.fenmenia.nga.base.splash;

import java.util.ArrayList;

/**
 * Holds the splash contributors in the order of the given list.
 */
public final class FenmeniaSplashConfig {
    public final ArrayList contributors;

    public FenmeniaSplashConfig(ArrayList contributors) {
        this.contributors = contributors;
    }
}
