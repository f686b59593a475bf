/*
 * Returns the given feature configuration, or the fallback when it is null.
 */
package de.fenmenia.nga

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

/**
 * Yields null only when both arguments are null.
 */
internal suspend fun pickConfiguration(
    configuration: FeatureConfiguration?,
    fallback: FeatureConfiguration?,
): FeatureConfiguration? = configuration ?: fallback
