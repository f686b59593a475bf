/*
 * Writes each collected OGL10n into the shared state, so Compose code reading that state sees the
 * latest emitted value.
 */
package com.ralnenix.ogkit.ui.theme

import androidx.compose.runtime.MutableState

import com.ralnenix.appkit.l10n.OGL10n

import kotlinx.coroutines.flow.FlowCollector

class L10nFlowCollector(private val localCurrentL10nDelegate: MutableState<OGL10n>) : FlowCollector<OGL10n> {
    override suspend fun emit(value: OGL10n) {
        localCurrentL10nDelegate.value = value
    }
}
