package de.fenmenia.nga.base.airship

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

// Prefers the first configuration and falls back to the second one when the first is missing.
private suspend fun mergeConfigurations(
    oldConfiguration: FeatureConfiguration?,
    newConfiguration: FeatureConfiguration?,
): FeatureConfiguration? {
    // Picks one whole object without merging fields; null only when both are null.
    return oldConfiguration ?: newConfiguration
}
