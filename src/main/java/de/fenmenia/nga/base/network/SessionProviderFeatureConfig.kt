/*
 * Serializable feature settings for the session provider: a timeout and an enabled flag, with
 * defaults filled in when fields are missing.
 */
package de.fenmenia.nga.base.network

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class SessionProviderFeatureConfig(
    val timeout: Long = 1500L,
    val isEnabled: Boolean = true,
    override val identifier: String = "sessionProvider",
) : FeatureConfiguration
