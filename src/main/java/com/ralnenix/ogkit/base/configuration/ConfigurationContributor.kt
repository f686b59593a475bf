/*
 * A source of partial configurations, ranked by priority when merged.
 */
package com.ralnenix.ogkit.base.configuration

import kotlinx.coroutines.flow.Flow

interface ConfigurationContributor {
    val partialConfigurations: Flow<List<PartialConfiguration>?>

    val priority: Int
}
