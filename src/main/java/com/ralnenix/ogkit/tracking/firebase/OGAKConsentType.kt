package com.ralnenix.ogkit.tracking.firebase

/**
 * The Firebase consent types that can be denied through [FirebaseTrackingFeatureConfiguration.deniedConsentTypes],
 * matched by their lower-cased names.
 */
internal enum class OGAKConsentType {
    ANALYTICS_STORAGE,
    AD_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION;

    /**
     * Computed once per constant, e.g. AD_USER_DATA gives "ad_user_data".
     */
    val lowerCasedName: String = name.lowercase()
}
