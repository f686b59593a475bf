// Stand-in for the Airship SDK's InAppAutomation: no in-app messages arrive, so nothing is ever displayed.
package com.urbanairship.automation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class InAppAutomation private constructor() {
    private val _isDisplaying = MutableStateFlow(false)
    val isDisplaying: StateFlow<Boolean> = _isDisplaying

    companion object {
        private val instance by lazy { InAppAutomation() }

        @JvmStatic
        fun shared(): InAppAutomation = instance
    }
}
