/*
 * Sets the shared Boolean state to false whenever a collected list has exactly one element; other
 * sizes leave it unchanged.
 */
package com.ralnenix.ogkit.ui.theme

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

class BottomNavFlowCollector<T>(private val localCurrentL10nDelegate: MutableState<Boolean>) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        if (value.size == 1) {
            localCurrentL10nDelegate.value = false
        }
    }
}
