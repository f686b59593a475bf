/*
 * Serializable cart settings: login page path, an enable switch that defaults to off, and
 * identifier "cart".
 */
package de.fenmenia.nga.cart

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
class CartFeatureConfig(
    val loginUrl: String = "myAccountLogin.htm",
    val isEnabled: Boolean = false,
    override val identifier: String = "cart",
) : FeatureConfiguration
