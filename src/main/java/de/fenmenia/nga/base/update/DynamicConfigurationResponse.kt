/*
 * Holds a list of dynamic configurations, which is empty when the field is absent from the input.
 */
package de.fenmenia.nga.base.update

import kotlinx.serialization.Serializable

@Serializable
data class DynamicConfigurationResponse(
    val dynamicConfigurationResource: List<DynamicConfiguration> = emptyList(),
)
