/*
 * Collects badge states and discards each one, so a collection only drives the upstream flow.
 */
package de.fenmenia.nga.foryou.ui

import com.ralnenix.ogkit.customer.BadgesState
import kotlinx.coroutines.flow.FlowCollector

internal object BadgesStateCollector: FlowCollector<BadgesState> {
    // Emitted values are ignored.
    override suspend fun emit(value: BadgesState) {

    }
}
