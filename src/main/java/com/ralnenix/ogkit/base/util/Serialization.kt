package com.ralnenix.ogkit.base.util

import kotlinx.serialization.json.Json

/**
 * Shared Json for configuration and web input that tolerates loose input and unknown keys.
 */
val lenientJson: Json = Json {
    // Accepts unquoted keys and strings; fields the target class lacks are skipped instead of
    // failing.
    isLenient = true
    ignoreUnknownKeys = true
}
