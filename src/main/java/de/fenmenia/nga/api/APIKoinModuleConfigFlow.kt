/*
 * Wraps an upstream flow so that each collection passes through a collector chosen by an integer
 * id. Every call to collect collects upstream once, handing its items to a new
 * ApiKoinConfigCollector or FenmeniaConfigCollector. That collector gets the downstream collector,
 * the shared configuration and a variant number set for the id. The id and configuration are fixed
 * at construction, so repeated collections of one instance always take the same branch.
 */
package de.fenmenia.nga.api

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import de.fenmenia.nga.FenmeniaConfigCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class APIKoinModuleConfigFlow(
    val upstream: Flow<Any?>,
    val configuration: FeatureConfiguration,
    val classId: Int,
) : Flow<Any?> {
    /**
     * Returns only when upstream collection ends; nothing here catches, so an exception from
     * upstream or from the chosen collector leaves through this call.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId selects the collector type and the variant passed to it
        when (classId) {
            // classId 0 uses ApiKoinConfigCollector with variant 29. Classes 1 to 15 use
            // FenmeniaConfigCollector instead. Reordering these branches changes which collector a
            // given classId gets.
            0 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 29))
            // The Fenmenia variants have no single step: ids 1 and 2 give 2 and 3, ids 3 to 12
            // rise by two from 5 to 23, and ids 13 to 15 give 26, 27 and 29.
            1 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 2))
            2 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 3))
            3 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 5))
            4 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 7))
            5 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 9))
            6 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 11))
            7 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 13))
            8 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 15))
            9 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 17))
            10 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 19))
            11 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 21))
            12 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 23))
            13 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 26))
            14 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 27))
            15 -> upstream.collect(FenmeniaConfigCollector(collector, configuration, 29))
            // For ids 16 to 28 the variant mostly rises by two per id from 2, but 19 gives 9 and
            // 24 gives 18, so no formula reproduces this table.
            16 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 2))
            17 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 4))
            18 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 6))
            19 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 9))
            20 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 11))
            21 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 13))
            22 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 15))
            23 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 17))
            24 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 18))
            25 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 20))
            26 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 22))
            27 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 24))
            // Ids above this one and all negative ids reach the else branch below; for example
            // classId 29 or -1 both get ApiKoin variant 28.
            28 -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 26))
            else -> upstream.collect(ApiKoinConfigCollector(collector, configuration, 28))
        }
    }
}
