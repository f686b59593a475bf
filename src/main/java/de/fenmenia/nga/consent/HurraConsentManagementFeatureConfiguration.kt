/*
 * Serializable feature setting for consent management, off unless isEnabled is set; its identifier
 * has a default.
 */
package de.fenmenia.nga.consent

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
public data class HurraConsentManagementFeatureConfiguration(
    val isEnabled: Boolean = false,
    override val identifier: String = "hurraConsentManagement"
) : FeatureConfiguration
