package com.ralnenix.ogkit.base.tenant

import android.content.Context
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BaseTenantsFileConfigurationContributor(
    private val context: Context,
) : ConfigurationContributor {
    private val ioDispatcher = Dispatchers.IO
    /**
     * Asset reading is blocking, so collection is shifted onto the IO dispatcher.
     */
    override val partialConfigurations =
        flow { emitAll(loadPartialConfigurations(isBaseTenantContributor = true)) }
            .flowOn(ioDispatcher)
    /**
     * Lowest priority, so tenant-specific contributions at higher priority can override these base
     * values.
     */
    override val priority: Int = 0
}
