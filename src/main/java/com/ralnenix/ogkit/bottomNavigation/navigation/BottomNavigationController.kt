/*
 * Declares the bottom navigation contract. Callers observe the current tab id as a StateFlow and
 * the menu entries and tab-opening events as flows. They drive the navigation with entry
 * selection, back presses, tab recreation, reset and the two restore calls.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.TabContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BottomNavigationController {

    /**
     * Being a StateFlow, it always holds a value, so a new collector gets the current tab id at
     * once.
     */
    val currentTabId: StateFlow<String>

    val invalidatedTabIds: Set<String>

    val bottomNavigationMenu: Flow<List<BottomNavigationMenuEntry>>

    /** Events wrapping an [OpenTabEvent] each. */
    val openTabEvents: Flow<Event<OpenTabEvent>>

    fun onBackPressed()

    fun onEntrySelected(entryId: String)

    fun onTabRecreated(tabId: String)

    fun openTab(jetpackNavigation: Navigation.JetpackNavigation, isExternal: Boolean)

    fun restoreInvalidatedTabIds(ids: ArrayList<String>)

    fun restoreTabBackStack(ids: ArrayList<String>)

    fun reset()

    fun getTabContext(tabId: String): TabContext

    fun isTabInvalidated(tabId: String): Boolean

    val tabIdBackStack: List<String>

    val tabIds: List<String>
}
