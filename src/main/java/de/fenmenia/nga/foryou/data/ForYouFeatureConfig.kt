/*
 * Holds this feature's serializable settings. Every field has a default, so the feature stays off
 * unless the decoded value sets isEnabled to true.
 */
package de.fenmenia.nga.foryou.data

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
public class ForYouFeatureConfig(
    public val forYouAppLink: String = "app-link/for-you",
    val isEnabled: Boolean = false,
    override val identifier: String = "forYou",
) : FeatureConfiguration
