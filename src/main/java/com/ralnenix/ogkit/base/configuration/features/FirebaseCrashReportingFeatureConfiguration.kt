package com.ralnenix.ogkit.base.configuration.features

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Model class for the Firebase crash reporting configuration.
 *
 * @param enableLogs To enable or disable logs with the report.
 * @param isEnabled Is crash reporting enabled?
 */
@Serializable
public data class FirebaseCrashReportingFeatureConfiguration(

    public val enableLogs: Boolean = true,

    public val isEnabled: Boolean = true,

    override val identifier: String = "crashReporting",

) : FeatureConfiguration
