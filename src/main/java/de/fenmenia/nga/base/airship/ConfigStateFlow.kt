/*
 * Wraps one upstream flow as a Flow<Any?> whose downstream collector is reached only through a
 * wrapping collector picked at collection time. The three fields are fixed at construction, and
 * collect reads classId, builds one of two collector types from the downstream collector, the
 * stored configuration and a fixed integer index, then hands that wrapper to upstream.collect.
 * Every call to collect starts its own collection of upstream and suspends until upstream's
 * collect returns.
 */
package de.fenmenia.nga.base.airship

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.urbanairship.remotedata.`RemoteData$payloadFlow$$inlined$map$1`
import de.fenmenia.nga.cart.`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * All fields are public JVM fields and are only read. The same configuration object is passed to
 * every wrapper this instance builds.
 */
class `AirshipInitializer$create$$inlined$getConfigStateFlow$1`(
    @JvmField val upstream: `RemoteData$payloadFlow$$inlined$map$1`,
    @JvmField val configuration: FeatureConfiguration,
    @JvmField val classId: Int,
) : Flow<Any?> {
    // The id selects which collector type and which variant index wraps the downstream collector.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each branch differs only in the collector type and the literal index, so classId alone
        // decides how values reach the downstream collector.
        when (classId) {
            // ClassId values 0 through 14 use the first collector type. Their indices are not
            // classId itself: 0 and 1 pass through, then 2 to 8 map to 3, 5, …, 15 (index = 2 ×
            // classId − 1), and 9 to 14 map to 18, 20, …, 28 (index = 2 × classId).
            0 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 0))
            1 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 1))
            2 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 3))
            3 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 5))
            4 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 7))
            5 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 9))
            6 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 11))
            7 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 13))
            8 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 15))
            9 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 18))
            10 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 20))
            11 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 22))
            12 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 24))
            13 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 26))
            14 -> upstream.collect(`AirshipInitializer$create$$inlined$getConfigStateFlow$1$2`(collector, configuration, 28))
            // ClassId values 15 through 28 use the second collector type. For 15 to 18 the index
            // is 2 × (classId − 15) + 1, giving 1, 3, 5, 7.
            15 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 1))
            16 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 3))
            17 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 5))
            18 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 7))
            // ClassId 19 passes index 0, and 20 to 28 then map to 10, 12, …, 26 (index = 2 ×
            // classId − 30). For example, classId 20 gives 2 × 20 − 30 = 10.
            19 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 0))
            20 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 10))
            21 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 12))
            22 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 14))
            23 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 16))
            24 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 18))
            25 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 20))
            26 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 22))
            27 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 24))
            // The else branch below catches any classId outside 0 through 28, including negative
            // values. It builds the second collector type with index 28, the same type and index
            // that classId 28 would need to reach 2 × 28 − 30 = 26 plus one more step.
            28 -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 26))
            else -> upstream.collect(`CartKoinModuleContributor$module$lambda$0$2$$inlined$getConfigFlow$1$2`(collector, configuration, 28))
        }
    }
}
