/*
 * Serializable settings for the app update feature, covering whether it may start, whether in-app
 * updating is on, the store link and optional texts, under the identifier "appUpdate".
 */
package com.ralnenix.ogkit.update

import com.ralnenix.ogkit.base.BaseApplication
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * isInAppUpdateEnabled defaults to the deprecated enableInAppUpdate, so setting only
 * enableInAppUpdate=false still gives isInAppUpdateEnabled=false.
 */
@Serializable
data class AppUpdateFeatureConfiguration(
    val isAllowedToStart: Boolean = true,
    @Deprecated("Use isInAppUpdateEnabled")
    val enableInAppUpdate: Boolean = true,
    val isInAppUpdateEnabled: Boolean = enableInAppUpdate,
    val externalTargetUrl: String = "https://play.google.com/store/apps/details?id=${BaseApplication.packageName}",
    val actionText: String? = null,
    val bodyText: String? = null,
    val headlineText: String? = null,
    val isEnabled: Boolean = true,
    override val identifier: String = "appUpdate",
) : FeatureConfiguration
