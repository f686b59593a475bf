/*
 * Declares a controller for bottom-navigation tabs. It covers the current tab as observable state,
 * the menu and tab-opening events as flows, a back stack of tab ids, and the set of invalidated
 * tabs, which can be queried and restored. It also handles back presses, selection and reset.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation;

import com.ralnenix.ogkit.navigation.Navigation;
import com.ralnenix.ogkit.navigation.TabContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface BottomNavigationController {

    /**
     * Because this is a StateFlow, a new collector gets the latest tab id at once.
     */
    StateFlow getCurrentTabId();

    Set getInvalidatedTabIds();

    Flow getBottomNavigationMenu();

    Flow getOpenTabEvents();

    void onBackPressed();

    void onEntrySelected(String entryId);

    void onTabRecreated(String tabId);

    void openTab(Navigation.JetpackNavigation navigation, boolean isExternalRequest);

    void restoreInvalidatedTabIds(ArrayList tabIds);

    void restoreTabBackStack(ArrayList tabIds);

    void reset();

    TabContext getTabContext(String tabId);

    boolean isTabInvalidated(String tabId);

    List getTabIdBackStack();

    List getTabIds();
}
