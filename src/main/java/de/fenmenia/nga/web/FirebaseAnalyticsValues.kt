package de.fenmenia.nga.web

import kotlinx.serialization.Serializable

/**
 * Wrapper interface for parameters that can be sent to Firebase Analytics.
 */
@Serializable
sealed interface FirebaseAnalyticsValues {
    /**
     * Wrapper for string value that can be sent to Firebase Analytics.
     */
    @Serializable
    @JvmInline
    value class StringValue(val value: String) : FirebaseAnalyticsValues

    /**
     * Wrapper for double value that can be sent to Firebase Analytics.
     */
    @Serializable
    @JvmInline
    value class DoubleValue(val value: Double) : FirebaseAnalyticsValues

    /**
     * Wrapper for long value that can be sent to Firebase Analytics.
     */
    @Serializable
    @JvmInline
    value class LongValue(val value: Long) : FirebaseAnalyticsValues
}
