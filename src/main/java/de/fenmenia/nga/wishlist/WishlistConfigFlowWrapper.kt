/*
 * Does the same null-to-default wrapping as WishlistConfigFlow, but passes different collector
 * ids.
 */
package de.fenmenia.nga.wishlist

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WishlistConfigFlowWrapper(private val upstream: Flow<Any?>, private val
    defaultConfiguration: FeatureConfiguration, private val classId: Int) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        // A classId of 0 becomes 1 and anything else becomes 3; the collector logs the same class
        // names for these as for 0 and 2.
        upstream.collect(WishlistConfigFlowCollector(collector, defaultConfiguration, if (classId == 0)
            1 else 3))
    }
}
