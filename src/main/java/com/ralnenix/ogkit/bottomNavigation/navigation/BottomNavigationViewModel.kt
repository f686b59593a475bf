/*
 * Exposes an injected BottomNavigationController through delegation, turns its current tab id and
 * menu flows into a list of entries for the bottom bar, and keeps the controller's invalidated tab
 * ids and tab back stack across process recreation via SavedStateHandle. The providers registered
 * in init read the controller's live state whenever state is saved, and any bundles already stored
 * are read back at construction and handed to the restore methods. Subclasses supply the start
 * destination for each tab.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

abstract class BottomNavigationViewModel(
    handle: SavedStateHandle,
    private val bottomNavigationController: BottomNavigationController
) : ViewModel(), BottomNavigationController by bottomNavigationController {

  private val showBottomBar = MutableStateFlow(true)

  /**
   * Rebuilt on each emission of either flow, and an entry is selected when its id equals the
   * current tab id, so current "b" with tabs a and b gives false, true. Eager sharing starts
   * collecting at construction, and the list stays empty until both flows have emitted.
   */
  val bottomNavigationViewEntries =
      combine(
              currentTabId, bottomNavigationMenu) {
              currentTabId,
                  tabIds ->
            tabIds.map {
              BottomNavigationViewEntry(
                  id = it.id,
                  selected = currentTabId == it.id,
                  icon = it.icon,
                  title = it.title,
                  contentDescription = it.contentDescription,
                  badgeCount = it.badgeCount,
                  badgeTestTag = it.badgeTestTag,
                  testTag = it.testTag,
              )
            }
          }
          .stateIn(viewModelScope, initialValue = emptyList(), started = SharingStarted.Eagerly)

  /**
   * Subclasses return the start navigation for the given tab id, or null.
   */
  abstract fun getStartDestination(childTabId: String): JetpackNavigation?

  init {
    // The provider runs at save time and copies the ids into an ArrayList, the type
    // putStringArrayList requires.
    handle.setSavedStateProvider(INVALIDATED_TAB_IDS_SAVED_STATE_KEY) {
      Bundle().apply {
        putStringArrayList(
            INVALIDATED_TAB_IDS, ArrayList(bottomNavigationController.invalidatedTabIds))
      }
    }
    handle.setSavedStateProvider(TAB_BACK_STACK_SAVED_STATE_KEY) {
      Bundle().apply {
        putStringArrayList(TAB_IDS, ArrayList(bottomNavigationController.tabIdBackStack))
      }
    }
    // Restores only when both the bundle and its list exist. Otherwise the controller keeps its
    // own initial state.
    handle.get<Bundle>(INVALIDATED_TAB_IDS_SAVED_STATE_KEY)?.let { bundle ->
      val invalidatedTabIds = bundle.getStringArrayList(INVALIDATED_TAB_IDS)
      if (invalidatedTabIds != null) {
        bottomNavigationController.restoreInvalidatedTabIds(invalidatedTabIds)
      }
    }
    handle.get<Bundle>(TAB_BACK_STACK_SAVED_STATE_KEY)?.let { bundle ->
      val tabIds = bundle.getStringArrayList(TAB_IDS)
      if (tabIds != null) {
        bottomNavigationController.restoreTabBackStack(tabIds)
      }
    }
  }

  companion object {
    const val TAB_IDS = "tabIds"
    const val INVALIDATED_TAB_IDS = "invalidatedTabIds"
    const val INVALIDATED_TAB_IDS_SAVED_STATE_KEY = "invalidatedTabIdsSavedState"
    const val TAB_BACK_STACK_SAVED_STATE_KEY = "tabIdBackStackSavedState"
  }
}
