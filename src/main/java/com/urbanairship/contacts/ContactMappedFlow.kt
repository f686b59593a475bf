/*
 * Adapts a source flow into a Flow<Any?> by wrapping the downstream collector in one of several
 * collector classes when collection starts. The constructor fixes source and classId. Each call to
 * collect picks a branch by classId, builds a new wrapping collector with a fixed integer
 * argument, and suspends in source.collect until the source completes or throws.
 */
package com.urbanairship.contacts

import com.ralnenix.ogkit.base.util.WithInitialValueCollector
import com.urbanairship.android.layout.environment.ModelEnvironmentCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Several mapped flows share this class; classId picks the transform applied to the source.
class ContactMappedFlow(val source: Flow<*>, val classId: Int) : Flow<Any?> {
    /**
     * The branch is chosen on every collection, not at construction. The integer passed to each
     * collector is fixed per branch rather than computed from classId: for example, classId 4
     * passes 12 to WithInitialValueCollector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            0 -> source.collect(ContactMapCollector(collector, 0))
            // Ids 1 through 14, except id 7, wrap the downstream collector in
            // WithInitialValueCollector.
            1 -> source.collect(WithInitialValueCollector(collector, 2))
            2 -> source.collect(WithInitialValueCollector(collector, 9))
            3 -> source.collect(WithInitialValueCollector(collector, 10))
            4 -> source.collect(WithInitialValueCollector(collector, 12))
            5 -> source.collect(WithInitialValueCollector(collector, 13))
            6 -> source.collect(WithInitialValueCollector(collector, 17))
            7 -> source.collect(ModelEnvironmentCollector())
            8 -> source.collect(WithInitialValueCollector(collector, 21))
            9 -> source.collect(WithInitialValueCollector(collector, 22))
            10 -> source.collect(WithInitialValueCollector(collector, 23))
            11 -> source.collect(WithInitialValueCollector(collector, 24))
            12 -> source.collect(WithInitialValueCollector(collector, 26))
            13 -> source.collect(WithInitialValueCollector(collector, 27))
            14 -> source.collect(WithInitialValueCollector(collector, 28))
            // Ids 15 through 28, like id 0, use ContactMapCollector. The same argument can appear
            // under either wrapper, such as 10 for id 3 and for id 19.
            15 -> source.collect(ContactMapCollector(collector, 3))
            16 -> source.collect(ContactMapCollector(collector, 5))
            17 -> source.collect(ContactMapCollector(collector, 6))
            18 -> source.collect(ContactMapCollector(collector, 7))
            19 -> source.collect(ContactMapCollector(collector, 10))
            20 -> source.collect(ContactMapCollector(collector, 12))
            21 -> source.collect(ContactMapCollector(collector, 14))
            22 -> source.collect(ContactMapCollector(collector, 19))
            23 -> source.collect(ContactMapCollector(collector, 20))
            24 -> source.collect(ContactMapCollector(collector, 21))
            25 -> source.collect(ContactMapCollector(collector, 22))
            26 -> source.collect(ContactMapCollector(collector, 24))
            27 -> source.collect(ContactMapCollector(collector, 25))
            // Any classId not matched above, including negative values and values above 28, falls
            // to the final branch, which passes 28 to ContactMapCollector. So id 28 passes 27,
            // while id 29 or -1 passes 28.
            28 -> source.collect(ContactMapCollector(collector, 27))
            else -> source.collect(ContactMapCollector(collector, 28))
        }
    }
}
