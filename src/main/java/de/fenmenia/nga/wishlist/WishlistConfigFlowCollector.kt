/*
 * Passes each upstream value on to the downstream collector, putting the default configuration in
 * place of null and logging which configuration class that default is for.
 */
package de.fenmenia.nga.wishlist

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class WishlistConfigFlowCollector(private val downstream: FlowCollector<Any?>,
    private val defaultConfiguration: FeatureConfiguration,
    private val classId: Int) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
        var newValue = value
        // Only null is replaced; any non-null value passes through unchanged, whatever its type.
        if (newValue == null) {
            newValue = defaultConfiguration
            // Ids 0 and 1 log the WishlistFeatureConfig class; every other id, such as 2 or 3,
            // logs BaseUrlFeatureConfiguration.
            when(classId) {
                0, 1 -> Timber.i("Flow for ${WishlistFeatureConfig::class} (including alternative names) emitting default instance")
                else -> Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
            }
        }
        downstream.emit(newValue)
    }
}
