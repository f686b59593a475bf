/*
 * Serializable settings for the mybonprix feature, implementing FeatureConfiguration and enabled
 * by default.
 */
package de.fenmenia.nga.mybonprix.data

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so absent keys still decode, and every Boolean flag defaults to true.
 */
@Serializable
class MyFenmeniaFeatureConfig(
  val logInBenefits: Boolean = true,
  val showForYou: Boolean = true,
  val mybonprixAppLink: String = "app-link/mybonprix",
  val isEnabled: Boolean = true,
  override val identifier: String = "mybonprix"
) : FeatureConfiguration
