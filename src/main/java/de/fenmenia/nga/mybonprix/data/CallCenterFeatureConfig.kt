/*
 * Serializable call-center settings implementing FeatureConfiguration, with every contact text
 * optional.
 */
package de.fenmenia.nga.mybonprix.data

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so absent keys still decode, and the feature stays off unless
 * isEnabled is set.
 */
@Serializable
data class CallCenterFeatureConfig(
  val displayText: String? = null,
  val tel: String? = null,
  val openingHours: String? = null,
  val feesInformation: String? = null,
  val isEnabled: Boolean = false,
  override val identifier: String = "callcenter"
) : FeatureConfiguration
