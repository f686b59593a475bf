/*
 * Emits each invalidated tab id into a shared flow from a coroutine in the given scope. The replay
 * of 5 lets late collectors receive the last five ids.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TabInvalidatorImpl(private val coroutineScope: CoroutineScope) {
  val _invalidateTabEvents = MutableSharedFlow<String>(replay = 5)

  fun invalidateTab(tabId: String) {
    coroutineScope.launch { _invalidateTabEvents.emit(tabId) }
  }
}
