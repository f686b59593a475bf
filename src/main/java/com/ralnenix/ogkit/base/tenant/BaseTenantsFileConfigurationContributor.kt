/*
 * Supplies the features of the optional config/base.json at priority 0. The file is read each time
 * the flow is collected, and one list is emitted per collection. That list is empty when base.json
 * is absent from the config assets, and otherwise holds the file's features as read by
 * readConfigFeatures. A base.json that has no "features" array throws.
 */
package com.ralnenix.ogkit.base.tenant

import android.content.Context
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.PartialConfiguration
import com.ralnenix.ogkit.base.util.lenientJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.jsonObject

class BaseTenantsFileConfigurationContributor(
    private val context: Context,
) : ConfigurationContributor {
    private val ioDispatcher = Dispatchers.IO
    /**
     * flowOn runs the asset listing and the file read on Dispatchers.IO, whatever thread collects.
     */
    override val partialConfigurations =
        flow { emitAll(loadPartialConfigurations(isBaseTenantContributor = true)) }
            .flowOn(ioDispatcher)
    override val priority: Int = 0

    /**
     * The features of the base tenant file, the settings every tenant starts from; the file is
     * optional. Other contributors read no file here.
     */
    private fun loadPartialConfigurations(isBaseTenantContributor: Boolean): Flow<List<PartialConfiguration>> = flow {
        // This class only passes true, so only whether the file exists decides the branch.
        if (!isBaseTenantContributor || BASE_TENANT_FILE_NAME !in context.assets.list("config").orEmpty()) {
            emit(emptyList())
            return@flow
        }
        val path = "config/$BASE_TENANT_FILE_NAME"
        val json = context.assets.open(path).reader().use { it.readText() }
        emit(lenientJson.parseToJsonElement(json).jsonObject.readConfigFeatures(pathToTenantJson = path))
    }

    private companion object {
        const val BASE_TENANT_FILE_NAME = "base.json"
    }
}
