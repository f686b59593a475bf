/*
 * Serializable push feature settings with a default for every property, so serialized input may
 * omit any of them; identifier overrides the FeatureConfiguration member.
 */
package com.ralnenix.ogkit.push

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
public data class PushFeatureConfiguration(
    val defaultNotificationChannel: String? = null,
    val showOptInDialogAfterCheckout: Boolean = false,
    val deliveryStatusItemEnabled: Boolean = false,
    val showGoToSettingsDialog: Boolean = true,
    val isEnabled: Boolean = true,
    override val identifier: String = "push",
) : FeatureConfiguration
