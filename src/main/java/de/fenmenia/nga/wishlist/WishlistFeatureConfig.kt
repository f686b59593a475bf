/*
 * Holds the serializable wishlist settings. The feature stays off unless isEnabled is set, and
 * identifier defaults to wishlist.
 */
package de.fenmenia.nga.wishlist

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
class WishlistFeatureConfig(
    val loginUrl: String = "myAccountLogin.htm",
    val isEnabled: Boolean = false,
    override val identifier: String = "wishlist",
) : FeatureConfiguration
