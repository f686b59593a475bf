/*
 * Wraps a single upstream flow. Each time this flow is collected, it collects that upstream
 * through a wrapper collector built from the downstream collector, the stored FeatureConfiguration
 * and a second integer. The id fixed at construction decides both which wrapper class is built and
 * which integer it receives, so one instance always takes the same path. Nothing is cached between
 * collections: every collect call starts a new upstream collection with a fresh wrapper. It
 * suspends until that upstream completes or throws.
 */
package de.fenmenia.nga

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.push.`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`
import com.urbanairship.remotedata.`RemoteData$payloadFlow$$inlined$map$1`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The id selects which collector variant receives the upstream values.
public class FenmeniaConfigFlow : Flow<Any?> {
    /**
     * Collected once per collect call on this flow; it is read and passed through, never stored
     * anywhere else.
     */
    private val upstream: `RemoteData$payloadFlow$$inlined$map$1`

    /**
     * Handed unchanged to every wrapper this class builds and not read here otherwise.
     */
    private val configuration: FeatureConfiguration

    /**
     * Any Int is accepted: values below 0 or above 28 all take the else branch.
     */
    private val id: Int

    /**
     * Assigns the three fields and validates nothing, so an unexpected id only shows its effect
     * when collect runs.
     */
    public constructor(upstream: `RemoteData$payloadFlow$$inlined$map$1`, configuration: FeatureConfiguration, id: Int) : super() {
        this.id = id
        this.upstream = upstream
        this.configuration = configuration
    }

    /**
     * Nothing here catches exceptions, so a failure in the upstream or in the chosen wrapper
     * propagates to whoever collects this flow.
     */
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        // Example: id 3 builds the
        // `PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2` wrapper with 5,
        // and id 18 builds FenmeniaConfigFlowCollector with 5. The same integer therefore reaches
        // two different wrapper classes, and only the id tells these paths apart.
        when (this.id) {
            // Id 0 is the only id below 16 that goes to FenmeniaConfigFlowCollector.
            0 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 0))
            // Ids 1 to 15 share this wrapper class and differ only in the integer passed as its
            // third argument.
            1 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 1))
            2 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 3))
            3 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 5))
            4 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 7))
            5 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 9))
            6 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 0))
            7 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 12))
            8 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 14))
            9 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 16))
            10 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 18))
            11 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 20))
            12 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 22))
            13 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 24))
            14 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 26))
            15 -> this.upstream.collect(`PushKoinModuleContributor$module$lambda$0$0$$inlined$getConfigFlow$1$2`(collector, configuration, 28))
            // Ids 16 onward return to FenmeniaConfigFlowCollector, and the step skips from 21 to 24
            // between ids 26 and 27.
            16 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 1))
            17 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 3))
            18 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 5))
            19 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 7))
            20 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 9))
            21 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 11))
            22 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 13))
            23 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 15))
            24 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 17))
            25 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 19))
            26 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 21))
            27 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 24))
            // Id 28 passes 26. Id 29 and every negative id fall to the else branch and pass 28,
            // the same integer that id 15 gives the other wrapper.
            28 -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 26))
            else -> this.upstream.collect(FenmeniaConfigFlowCollector(collector, configuration, 28))
        }
    }
}
