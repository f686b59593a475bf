package com.ralnenix.ogkit.base.configuration

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Data class for representing configuration information
 *
 * This class represents a portion of the configuration and provides
 * information about a feature name, its value, and any applicable
 * targets.
 *
 * @property featureName      The name of the feature
 * @property value            The value of the feature
 * @property target           Any applicable targets for the feature
 */
@Serializable
data class PartialConfiguration(
    val featureName: String,
    val value: String,
    val target: List<String> = emptyList()
) {
    /**
     * Null when the value is not valid JSON; parsed once on first use.
     */
    private val jsonValue by lazy {
        try {
            Json.parseToJsonElement(value)
        } catch (e: SerializationException) {
            null
        }
    }

    /**
     * Compare the value of PartialConfiguration must be done as
     * JsonElements in order to get rid of the case where the same
     * configuration value is sent but a whitespace character is
     * introduced.
     * */
    override fun equals(other: Any?): Boolean {
        // Compares parsed JSON, so "{\"a\":1}" and "{ \"a\": 1 }" are equal; the other value uses
        // its own cached parse, which is null if it is not valid JSON.
        return if (this === other) true
        else javaClass == other?.javaClass && (other as PartialConfiguration).let {
            featureName == it.featureName
                && target == it.target
                && jsonValue == it.jsonValue
        }
    }

    /**
     * The hash code is based on the parsed JSON value so that it
     * stays consistent with [equals].
     */
    override fun hashCode(): Int {
        // Uses jsonValue rather than value, so values that differ only in whitespace get the same
        // hash, as equals requires.
        var result = featureName.hashCode()
        result = 31 * result + jsonValue.hashCode()
        result = 31 * result + target.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the parsed JSON, so whitespace in value is not shown and invalid JSON shows as
        // null.
        return "PartialConfiguration(featureName=$featureName, value=$jsonValue, target=$target)"
    }
}
