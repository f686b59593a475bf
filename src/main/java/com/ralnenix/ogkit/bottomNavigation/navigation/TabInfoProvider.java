/*
 * Declares a final class with no fields or methods.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation;

public final class TabInfoProvider {
}
