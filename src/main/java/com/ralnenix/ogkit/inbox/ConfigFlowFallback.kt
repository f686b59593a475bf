package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

/**
 * Combines two configuration values: returns [primary] when it is present,
 * otherwise [fallback].
 */
internal val firstNonNullConfig: suspend (FeatureConfiguration?, FeatureConfiguration?) -> FeatureConfiguration? =
    { primary, fallback ->
        primary ?: fallback
    }
