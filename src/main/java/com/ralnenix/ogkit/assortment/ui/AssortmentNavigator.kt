/*
 * Implements the assortment API's navigator interface and lets callers read the root category last
 * remembered by the assortment repository, next to the assortment configuration flow it exposes.
 */
package com.ralnenix.ogkit.assortment.ui

import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.assortment.config.AssortmentFeatureConfiguration
import com.ralnenix.ogkit.navigation.Navigator
import kotlinx.coroutines.flow.StateFlow

class AssortmentNavigator(
    navigator: Navigator,
    val config: StateFlow<AssortmentFeatureConfiguration>,
    val assortmentRepository: AssortmentRepository,
) : com.ralnenix.ogkit.assortment.api.AssortmentNavigator {

    /** The root category last shown, so the assortment tab can resume there. */
    suspend fun getLatestAssortmentEntity(): NavigationEntry? = assortmentRepository.getLatestAssortmentEntity()
}
