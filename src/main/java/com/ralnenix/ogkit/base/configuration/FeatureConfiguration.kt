/*
 * Common type of feature configurations, each keyed by its identifier.
 */
package com.ralnenix.ogkit.base.configuration

interface FeatureConfiguration {
    val identifier: String
}
