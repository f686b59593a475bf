/*
 * Shared Json instance that parses loosely formatted input and skips unknown keys.
 */
package com.ralnenix.appkit.base

import kotlinx.serialization.json.Json

val lenientJson =
  Json {
    isLenient = true
    ignoreUnknownKeys = true
    explicitNulls = false
    encodeDefaults = true
    allowTrailingComma = true
  }
