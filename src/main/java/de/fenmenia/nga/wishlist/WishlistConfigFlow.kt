/*
 * Wraps an upstream flow so each collection runs through WishlistConfigFlowCollector, which swaps
 * null values for the default configuration.
 */
package de.fenmenia.nga.wishlist

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WishlistConfigFlow(private val upstream: Flow<Any?>, private
    val defaultConfiguration: FeatureConfiguration, private val classId: Int) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        // A classId of 0 becomes collector id 0 and any other value becomes 2, which picks which
        // class name the collector logs.
        upstream.collect(WishlistConfigFlowCollector(collector, defaultConfiguration, if (classId ==
            0) 0 else 2))
    }
}
