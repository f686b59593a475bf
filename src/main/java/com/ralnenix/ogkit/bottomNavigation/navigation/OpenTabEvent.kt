package com.ralnenix.ogkit.bottomNavigation.navigation

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation

sealed class OpenTabEvent {

  /**
   * Selects the tab without changing its back stack.
   */
  data class SwitchTab(val tabId: String) : OpenTabEvent()

  /**
   * Clears the tab's back stack to its start.
   */
  data class ResetTab(val tabId: String) : OpenTabEvent()

  /**
   * Targets the "shop" tab when no id is given.
   */
  data class ResetTabOrGoBackIfAlreadyReset(val tabId: String = "shop") : OpenTabEvent()

  // default mechanism to navigate between tabs
  // after a user reselects a tab or changes between tabs, he will be shown the tab with the last
  // stored state
  data class NavigateAndKeepTargetTabBackstack(
      val tabId: String,
      val jetpackNavigation: JetpackNavigation
  ) : OpenTabEvent()

  // your backstack is separated in different tabs and you always want to start at the specific
  // location after the reselect or change of a tab no matter what was set before disregarding the
  // navigation to a location in another tab while in this tab
  data class NavigateAndResetTargetTabBackstack(
      val tabId: String,
      val jetpackNavigation: JetpackNavigation
  ) : OpenTabEvent()

  // your backstack will stay within the tab if no new location with a different strategy is
  // referenced
  data class NavigateInCurrentTab(
      val tabId: String,
      val jetpackNavigation: JetpackNavigation
  ) : OpenTabEvent()

  // resets the Backstack completely no matter what the current state is and navigates to the
  // location
  data class NavigateAndResetCompleteBackStack(
      val tabId: String,
      val jetpackNavigation: JetpackNavigation
  ) : OpenTabEvent()
}
