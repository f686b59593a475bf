package com.ralnenix.ogkit.base.configuration.features

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Model class for the basic auth configuration.
 *
 * @param user User name
 * @param password Password
 * @param isEnabled Is basic auth enabled?
 */
@Serializable
public class BasicAuthFeatureConfiguration(

    public val user: String = "",

    public val password: String = "",

    public val isEnabled: Boolean = false,

    override val identifier: String = "basicAuth",

) : FeatureConfiguration
