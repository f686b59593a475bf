/*
 * Bundles a locale, base URL and basic-auth flag as one immutable value.
 */
package com.ralnenix.ogkit.tracking.api

import java.util.Locale

data class TrackingData(val locale: Locale, val baseUrl: String, val basicAuthEnabled: Boolean)
