// Stand-in for the Airship SDK's JsonValue: wraps a plain value.
package com.urbanairship.json

class JsonValue private constructor(val value: Any?) {
    /**
     * A string prints unquoted, unlike the SDK's JSON text.
     */
    override fun toString(): String = value.toString()

    companion object {
        @JvmField
        val NULL = JsonValue(null)

        /** Wraps [value]; null gives [NULL]. */
        @JvmStatic
        fun wrapOpt(value: Any?): JsonValue = if (value == null) NULL else JsonValue(value)
    }
}
