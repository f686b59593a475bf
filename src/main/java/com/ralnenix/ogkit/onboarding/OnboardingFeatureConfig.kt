/*
 * Holds the onboarding feature's settings as a serializable value that implements
 * FeatureConfiguration, with a default for every property so that a decoded input may leave any
 * field out.
 */
package com.ralnenix.ogkit.onboarding

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * The identifier defaults to "onboarding" and fulfils the FeatureConfiguration contract;
 * appendQueryParameterToDeeplinks is the only nullable setting.
 */
@Serializable
data class OnboardingFeatureConfig(
  val login: String = "myAccountLogin.htm",
  val registration: String = "lightweightRegistration.htm",
  val showLoginButton: Boolean = true,
  val showRegisterButton: Boolean = true,
  val toShop: String = "",
  val onboardingAutoForward: Boolean = false,
  val appendQueryParameterToDeeplinks: String? = null,
  val showTenantSelectionOnStartup: Boolean = false,
  val isEnabled: Boolean = true,
  override val identifier: String = "onboarding",
) : FeatureConfiguration
