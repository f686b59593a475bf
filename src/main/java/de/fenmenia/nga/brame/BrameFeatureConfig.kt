/*
 * Serializable settings for the brame feature; because every field has a default,
 * kotlinx.serialization fills any key missing from the input with the value shown.
 */
package de.fenmenia.nga.brame

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class BrameFeatureConfig(
  val applink: String = "app-link/brame",
  val brameUrls: Map<String, String> = mapOf(),
  val loginRedirect: String = "buy/login/?target=",
  val isEnabled: Boolean = true,
  override val identifier: String = "brame"
) : FeatureConfiguration
